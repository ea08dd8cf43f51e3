/*
 * View callbacks receiving app update entries and a formatted Wi-Fi remaining-flow string, plus an
 * empty presenter contract.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.UpdateBean;

public interface HomeContract {

    interface View2 extends MvpView {

        void showUpdate(List<UpdateBean> updates);

        void showWifiSurplus(String str);
    }

    interface Presenter extends MvpPresenter {
    }
}
