/*
 * Contract for the hotel detail screen: the view receives the hotel as a HotelResBean and its
 * rooms as a HotelRoomBean list.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.HotelResBean;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;

public interface HotelDetailContract {
    interface Presenter extends MvpPresenter {
    }

    interface View2 extends MvpView {
        void showRooms(List<HotelRoomBean> beans);

        void showHotelDetail(HotelResBean bean);
    }
}
