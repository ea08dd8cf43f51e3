/*
 * Declares a view that receives games as plain objects, for a first load or for later pages,
 * alongside an empty presenter contract.
 */
package unnamed;

import java.util.ArrayList;

public interface GameListContract2 {
	
	interface GameListViewContract extends MvpView{
		
		void showGames(ArrayList<Object>data);
		
		void showMoreGames(ArrayList<Object>data);
		
	}
	
	interface GameListPresenterContract extends MvpPresenter{
		
		
	}
	
}
