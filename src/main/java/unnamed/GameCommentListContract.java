/*
 * Pairs a comment presenter with a view that only receives a loaded list of comments.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.GameCommentBean;

public interface GameCommentListContract {
    interface Presenter extends MvpPresenter{

    }

    interface View2 extends MvpView{

        void showComments(List<GameCommentBean> list);

    }
}
