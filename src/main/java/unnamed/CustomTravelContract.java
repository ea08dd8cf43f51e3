/*
 * Declares the view callback for a list of travel entries and an empty presenter contract.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.CustomTravelBean;

public interface CustomTravelContract {
    interface View2 extends MvpView {
        void showTravelList(List<CustomTravelBean.ListBean> list);
    }

    interface Presenter extends MvpPresenter {

    }
}
