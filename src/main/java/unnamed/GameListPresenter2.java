/*
 * Requests games with getGoodPlayList, passing a fixed first argument of 1 and the given page. The
 * games are copied into an Object list, and page 1 goes to showGames while any other page goes to
 * showMoreGames.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class GameListPresenter2 extends BasePresenter<GameListContract2.GameListViewContract>
		implements GameListContract2.GameListPresenterContract{
	
	private RetrofitHelper retrofitHelper;
	
	public GameListPresenter2(RetrofitHelper retrofitHelper){
		this.retrofitHelper = retrofitHelper;
	}
	
	public void loadGameList(final int page){
		// page is final so the callback can read it when choosing between showGames and
		// showMoreGames.
		addSubscription(retrofitHelper.getGoodPlayList(1, page)
				.compose(RxUtil.rxSchedulerHelper()).subscribe(new CommonSubscriber(view) {

					@Override
					public void handleResult(Object t) {
						onGameListLoaded((CommListResp<GameInfoBean>) t);
					}

					public void onGameListLoaded(CommListResp<GameInfoBean> games) {
						// The copy turns the typed list into the ArrayList of Object that the view
						// contract takes, keeping the order.
						ArrayList<Object>objs = new ArrayList<Object>();
						for (int i = 0; i < games.getList().size(); i++) {
							GameInfoBean bean = games.getList().get(i);
							objs.add(bean);
						}
						if(page == 1){
							view.showGames(objs);
						}else{
							view.showMoreGames(objs);
						}
					}
				}));
	}
	
}
