package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.RemindGuiderBean;

/**
 * Guides found for a keyword, a page at a time: showGuiders gets the first page, showMoreGuiders
 * the later ones.
 */
public interface SearchMoreGuidersContract {

    interface View extends MvpView {

        void showGuiders(List<RemindGuiderBean.ListBean> guiders);

        void showMoreGuiders(List<RemindGuiderBean.ListBean> guiders);
    }

    interface Presenter extends MvpPresenter {

    }
}
