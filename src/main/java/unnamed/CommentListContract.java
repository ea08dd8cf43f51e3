/*
 * Pairs a view that receives a list of comments with a presenter that adds nothing to
 * MvpPresenter.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.CommentBean;

/**
 * One page of a video's comments.
 */
public interface CommentListContract {

    interface CommentListView extends MvpView {
        void showCommentList(List<CommentBean> list);
    }

    interface Presenter extends MvpPresenter {
    }
}
