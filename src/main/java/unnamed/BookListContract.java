/*
 * Declares the single callback through which a shelf screen receives its loaded BookListBean.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.BookListBean;

public interface BookListContract {

    interface View2 extends MvpView {
        void showBookList(BookListBean bookListBean);
    }

    interface Presenter extends MvpPresenter {
    }
}
