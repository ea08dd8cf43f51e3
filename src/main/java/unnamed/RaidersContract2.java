/*
 * Pairs an MVP view that receives one page of RaidersBean.ListBean items with a presenter
 * interface that adds nothing to MvpPresenter.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.RaidersBean;

public interface RaidersContract2 {
    interface RaidersView extends MvpView {
        void showRaiders(List<RaidersBean.ListBean> data);
    }

    interface RaidersPresenter extends MvpPresenter {
    }
}
