/*
 * Pairs a view that receives a list of GameInfoBean games with a marker presenter interface.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.GameInfoBean;

public interface GameListContract {
    interface View extends MvpView {
        void showGames(List<GameInfoBean> games);
    }

    interface Presenter extends MvpPresenter {

    }
}
