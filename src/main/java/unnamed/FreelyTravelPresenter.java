/*
 * Fetches free-travel products and dictionary entries through RetrofitHelper. Each request is
 * scheduled with RxUtil.rxSchedulerHelper and registered with addSubscription. loadFreelyList and
 * loadMoreFreelyList send the same request and differ only in which view callback gets the result,
 * so paging is decided by the caller's parameters. loadTags fires two independent dictionary
 * lookups: one whose entries go to the view, and one whose first value is stored in
 * AppSession.lastAccount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;

public class FreelyTravelPresenter extends BasePresenter<FreelyTravelContract.FreelyTravelViewContract>
		implements FreelyTravelContract.FreelyTravelPresenterContract{
	
	private RetrofitHelper retrofitHelper;
	
	public FreelyTravelPresenter(RetrofitHelper retrofitHelper){
		this.retrofitHelper = retrofitHelper;
	}
	
	public void loadFreelyList(Map<String, Object>data){
		// The caller's map is passed to travelFreeData as given; the result replaces the list via
		// showFreelyList.
		addSubscription(retrofitHelper.travelFreeData(data).compose(RxUtil.rxSchedulerHelper())
				.subscribe(new CommonSubscriber(view) {

					@Override
					public void handleResult(Object t) {
						showFreelyList((TravelFreelyBean) t);
					}

					public void showFreelyList(TravelFreelyBean f) {
						view.showFreelyList(f);
					}
				}));
	}
	
	
	public void loadMoreFreelyList(Map<String, Object>data){
		// Same request as loadFreelyList; only the callback differs, showMoreFreelyList.
		addSubscription(retrofitHelper.travelFreeData(data).compose(RxUtil.rxSchedulerHelper())
				.subscribe(new CommonSubscriber(view) {

					@Override
					public void handleResult(Object t) {
						showMoreFreelyList((TravelFreelyBean) t);
					}

					public void showMoreFreelyList(TravelFreelyBean f) {
						view.showMoreFreelyList(f);
					}
				}));		
	}
	
	
	public void loadTags() {
		Map<String, Object>tagParams = new HashMap<String, Object>();
		tagParams.put("dicLabel", "product_quarter_type");
		// The stored token is read from SpHelper on each call, and an empty string is sent when
		// none is saved.
		addSubscription(retrofitHelper.getDic(SpHelper.getInstance()
				.getString("token", ""), tagParams).compose(RxUtil.rxSchedulerHelper())
				.subscribe(new CommonSubscriber(view) {

					@Override
					public void handleResult(Object t) {
						showTags((ArrayList<TagsBean>) t);
					}

					public void showTags(ArrayList<TagsBean> data) {
						view.showTags(data);
					}
					
				}));
		// This second lookup runs alongside the first, so either one may complete first.
		Map<String, Object>telephoneParams = new HashMap<String, Object>();
		telephoneParams.put("dicLabel", "telephone");
		addSubscription(retrofitHelper.getDic(SpHelper.getInstance()
				.getString("token", ""), telephoneParams).compose(RxUtil.rxSchedulerHelper())
				.subscribe(new CommonSubscriber(view) {

					@Override
					public void handleResult(Object t) {
						setLastAccount((ArrayList<TagsBean>) t);
					}

					public void setLastAccount(ArrayList<TagsBean> data) {
						// An empty result leaves AppSession.lastAccount unchanged; otherwise only
						// the first entry's value is kept.
						if(data.size() > 0){
							AppSession.lastAccount = data.get(0).getDicValue();
						}
					}
					
				}));
	}
	
}
