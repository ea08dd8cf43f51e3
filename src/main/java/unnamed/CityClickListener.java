/*
 * Callback fired when a city item is clicked, passing an int type and that city.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.CityBean;

public interface CityClickListener {

	void onCityItemClick(int type, CityBean city);
	
}
