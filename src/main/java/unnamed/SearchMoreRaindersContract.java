package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.RaidersBean;

/**
 * Raiders (travel articles) found for a keyword, a page at a time: showRaiders gets the first
 * page, showMoreRaiders the later ones.
 */
public interface SearchMoreRaindersContract {

    interface View extends MvpView {

        void showRaiders(List<RaidersBean.ListBean> raiders);

        void showMoreRaiders(List<RaidersBean.ListBean> raiders);
    }

    interface Presenter extends MvpPresenter {

    }
}
