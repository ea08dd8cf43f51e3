/*
 * Pairs a detail view, which shows one GameInfoBean and is told when a comment posts, with a
 * marker presenter interface.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.GameInfoBean;

public interface GameDetailContract {
    interface View extends MvpView {
        void showDetail(GameInfoBean detail);

        void showCommentSuccess();
    }

    interface Presenter extends MvpPresenter {

    }
}
