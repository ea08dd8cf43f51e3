/*
 * Contract for the hotel list: the view receives the located city with a "longitude,latitude"
 * string, and a list of hotels.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.HotelResBean;

public interface HotelListContract {
    interface Presenter extends MvpPresenter {
    }

    interface View2 extends MvpView {
        void showLocation(String city, String lngLat);

        void showHotels(List<HotelResBean> beans);
    }
}
