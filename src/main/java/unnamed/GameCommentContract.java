/*
 * Pairs a comment-list view, which receives a list of GameCommentBean items, with a presenter
 * interface that adds nothing to MvpPresenter.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.GameCommentBean;

public interface GameCommentContract {
    interface View extends MvpView {
        void showComments(List<GameCommentBean> comments);
    }

    interface Presenter extends MvpPresenter {

    }
}
