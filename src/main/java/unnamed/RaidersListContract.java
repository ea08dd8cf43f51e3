/*
 * Declares two list callbacks: showRaidersList for the result of a fresh load and
 * appendRaidersList for a further page.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.RaidersBean;

public interface RaidersListContract {

    interface View2 extends MvpView {
        void showRaidersList(List<RaidersBean.ListBean> list);     //显示 攻略列表

        void appendRaidersList(List<RaidersBean.ListBean> list);
    }

    interface Presenter extends MvpPresenter {
    }
}
