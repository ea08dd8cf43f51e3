/*
 * Contract whose view receives a list of GameCommentBean comments; its presenter interface adds
 * nothing to MvpPresenter.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.GameCommentBean;

public interface GroupCommentContract {
    interface Presenter extends MvpPresenter {
    }

    interface View2 extends MvpView {
        void showComments(List<GameCommentBean> beans);
    }
}
