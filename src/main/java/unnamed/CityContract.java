/*
 * Pairs the city view, which receives the full city list and a hot-city list, with an empty
 * presenter contract.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.CityBean;

public interface CityContract{
	
	interface CityViewContract extends MvpView{
		void showCities(List<CityBean>cities,List<CityBean>hotCities);
	}
	
	interface CityPresenterContract extends MvpPresenter{
		
	}
}
