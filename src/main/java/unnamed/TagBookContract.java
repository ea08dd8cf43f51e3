/*
 * Declares two callbacks for a book list: showTagBooks for a first page and showMoreTagBooks for a
 * further one.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.TagBookBean;

public interface TagBookContract {

    interface View2 extends MvpView {
        void showTagBooks(TagBookBean bean);

        void showMoreTagBooks(TagBookBean bean);
    }

    interface Presenter extends MvpPresenter {
    }
}
