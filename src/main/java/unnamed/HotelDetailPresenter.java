/*
 * Fetches a hotel's details and its room list through RetrofitHelper for a
 * HotelDetailContract.View2. Each load method applies RxUtil.rxSchedulerHelper, hands the
 * subscription to addSubscription and, on success, forwards the result to the matching view
 * method. The two loads are independent and may be called in either order.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.HotelResBean;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class HotelDetailPresenter extends BasePresenter<HotelDetailContract.View2> implements HotelDetailContract.Presenter {
    private RetrofitHelper retrofitHelper;

    public HotelDetailPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadHotelDetail(String hotelId) {
        addSubscription(retrofitHelper.getHotelDetail(hotelId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<HotelResBean>(view) {
                    @Override
                    public void handleResult(HotelResBean hotelResBean) {
                        view.showHotelDetail(hotelResBean);
                    }
                }));
    }

    /**
     * chooseIndex is passed to getHotelRooms unchanged; this class gives it no meaning of its own.
     */
    public void loadHotelRooms(String hotelId, int chooseIndex) {
        addSubscription(retrofitHelper.getHotelRooms(hotelId, chooseIndex)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<HotelRoomBean>>(view) {
                    @Override
                    public void handleResult(CommListResp<HotelRoomBean> hotelRoomBeanCommListResp) {
                        // Only the list inside the CommListResp reaches the view; any other fields
                        // of the response are dropped.
                        view.showRooms(hotelRoomBeanCommListResp.getList());
                    }
                }));
    }
}
