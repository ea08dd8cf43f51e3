/*
 * Callback for a tapped station, giving its adapter position and bean.
 */
package unnamed;

import yu.yftz.crhserviceguide.train.bean.StationBean;

public interface StationClickListener {
	void onStationClick(int position, StationBean station);
}
