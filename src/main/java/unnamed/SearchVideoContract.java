/*
 * Declares the two video search callbacks, one for a first result and one for further results.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.SearchVideoMoreBean;

public interface SearchVideoContract {

    interface View2 extends MvpView {

        void showVideos(SearchVideoMoreBean bean);

        void showMoreVideos(SearchVideoMoreBean bean);
    }

    interface Presenter extends MvpPresenter {

    }

}
