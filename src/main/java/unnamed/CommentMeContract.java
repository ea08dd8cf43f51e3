/*
 * Pairs the comments-on-me screen with its presenter: the view receives a first page, further
 * pages, and notice that a message state change succeeded.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.CommentMeBean;

public interface CommentMeContract {

    interface CommentMeView extends MvpView {
        void showComments(CommentMeBean commentMeBean);

        void showMoreComments(CommentMeBean commentMeBean);

        void onStateUpdated();
    }

    interface CommentMePresenter extends MvpPresenter {
    }
}
