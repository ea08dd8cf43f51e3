/*
 * Pairs a presenter with a view that receives a list of game info beans.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.GameInfoBean;

public interface GameListContract3 {

    interface Presenter extends MvpPresenter {

    }

    interface View2 extends MvpView {

        void showGameList(List<GameInfoBean> list);

    }
}
