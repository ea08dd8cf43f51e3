/*
 * Declares the coupon list view, which receives a MyCardBean page, and its presenter interface.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.MyCardBean;

public interface CouponContract2 {

    interface CouponView extends MvpView {
        void showCoupons(MyCardBean myCardBean);
    }

    interface CouponPresenter extends MvpPresenter {
    }
}
