package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.InsuranceBean;

/**
 * Submitting a guide service order: the insurances on offer, the user's coupons (from
 * CouponContract2), the coupon picked in the coupon dialog and the created order.
 */
public interface OrderContract2 {

    interface OrderView extends CouponContract2.CouponView {
        void showInsurance(List<InsuranceBean> list);

        /**
         * From the coupon dialog: the tapped coupon's position and whether it is now selected.
         */
        void onCouponSelected(int position, boolean selected);

        void onOrderCreated(CreatOrderBean bean);
    }

    interface Presenter extends MvpPresenter {
    }
}
