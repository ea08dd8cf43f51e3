/*
 * Pairs a presenter with a view that shows one item's details and its collected state.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.GameInfoBean;

public interface GameInfoContract2 {
	interface Presenter extends MvpPresenter{
	}

	interface View2 extends MvpView{

		void showGameInfo(GameInfoBean gameInfoBean);

		void showCollected(boolean isCollected);
	}
}
