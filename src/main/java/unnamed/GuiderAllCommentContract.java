/*
 * Pairs an all-comments presenter with a view receiving a GuiderAllCommentBean.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.GuiderAllCommentBean;

public interface GuiderAllCommentContract {

    interface Presenter extends MvpPresenter {
    }
    interface View2 extends MvpView {
        void showAllComments(GuiderAllCommentBean comments);
    }
}
