/*
 * Declares the view callbacks of the free-travel screen (tag list, product list and more products)
 * alongside an empty presenter contract.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;

public interface FreelyTravelContract {
	
	interface FreelyTravelViewContract extends MvpView{
		void showTags(ArrayList<TagsBean> data);
		void showFreelyList(TravelFreelyBean data);
		void showMoreFreelyList(TravelFreelyBean data);
	}
	
	interface FreelyTravelPresenterContract extends MvpPresenter{
		
	}
	
}
