package unnamed;

import yu.yftz.crhserviceguide.bean.SearchServiceMoreBean;

/**
 * Guide services found for a keyword, a page at a time: showServices gets the first page,
 * showMoreServices the later ones.
 */
public interface SearchServiceContract {

    interface View2 extends MvpView {

        void showServices(SearchServiceMoreBean services);

        void showMoreServices(SearchServiceMoreBean services);
    }

    interface Presenter extends MvpPresenter {

    }
}
