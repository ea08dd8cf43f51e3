/*
 * Pairs a comment presenter with a view that shows a loaded comment list or an empty state.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.GameCommentBean;

public interface GameCommentContract2 {
    interface Presenter extends MvpPresenter{

    }

    interface View2 extends MvpView{

        void showComments(List<GameCommentBean> list);

        void showEmpty();
    }
}
