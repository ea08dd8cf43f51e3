/*
 * Declares the single callback that hands a loaded PassengerNoticeBean to the passenger notice
 * screen.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.PassengerNoticeBean;

/**
 * 站车服务-旅客须知
 */

public interface PassengerNoticeContract {

    interface View2 extends MvpView {
        void showPassengerNotice(PassengerNoticeBean bean);
    }

    interface Presenter extends MvpPresenter {

    }
}
