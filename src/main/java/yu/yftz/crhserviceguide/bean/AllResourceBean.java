/*
 * Holds two lists side by side, hotel entries and TravelFreelyBean list items. Each list has a
 * plain getter and setter with no checks or copying, so either list is null until its setter runs.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

public class AllResourceBean {

    private List<HotelResBean> rHotelList;
    private List<TravelFreelyBean.ListBean> rProductExList;

    public List<HotelResBean> getrHotelList() {
        return rHotelList;
    }

    public void setrHotelList(List<HotelResBean> rHotelList) {
        this.rHotelList = rHotelList;
    }

    public List<TravelFreelyBean.ListBean> getrProductExList() {
        return rProductExList;
    }

    public void setrProductExList(List<TravelFreelyBean.ListBean> rProductExList) {
        this.rProductExList = rProductExList;
    }
}
