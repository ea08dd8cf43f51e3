/*
 * Declares the callbacks a comment screen receives: the comment list, praise results and a posted
 * notice. Presenter adds no methods.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.CommentBean;

public interface CommentContract {

    interface View2 extends MvpView {

        void showComments(List<CommentBean> comments);

        void showPraiseResult(boolean isAdd, int position);

        void showCommentPosted();
    }

    interface Presenter extends MvpPresenter {

    }
}
