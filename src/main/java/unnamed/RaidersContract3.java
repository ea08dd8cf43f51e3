/*
 * Declares the guide-list screen contract: the view either replaces its list with the first page
 * or appends a further page.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.RaidersBean;

public interface RaidersContract3 {
    interface Presenter extends MvpPresenter {
    }

    interface View2 extends MvpView {
        void showRaiders(List<RaidersBean.ListBean> beens);

        void appendRaiders(List<RaidersBean.ListBean> beens);
    }

}
