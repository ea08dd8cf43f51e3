/*
 * Pairs a store presenter with a view that receives a list of game beans and a list of stores.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;

public interface StoreContract {
	interface Presenter extends MvpPresenter{
	}
	interface View2 extends MvpView{


		void showGames(List<GameInfoBean> games);

		void showStores(List<StoreInfoBean> stores);

	}
}
