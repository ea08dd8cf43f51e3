/*
 * Drives the hotel list screen. locate asks a LocationHelper, created in the constructor from the
 * given Context, for a position, stores the city and coordinates in App and reports them to the
 * view. loadHotels fetches hotels for a query map through RetrofitHelper and forwards the list to
 * showHotels. stop halts location through the same LocationHelper.
 */
package unnamed;

import android.content.Context;

import com.amap.api.location.AMapLocation;

import java.util.Map;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.HotelResBean;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

public class HotelListPresenter extends BasePresenter<HotelListContract.View2> implements HotelListContract.Presenter {
    private RetrofitHelper retrofitHelper;
    private LocationHelper locator;

    public HotelListPresenter(Context context, RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        locator = new LocationHelper(context);
    }

    public void locate() {
        locator.startLocation(new LocationListener() {
            @Override
            public void onLocated(AMapLocation location) {
                // Both values stay null unless the fix succeeds, so any failure reports (null,
                // null) to the view.
                String city = null;
                String lngLat = null;

                if (null != location) {
                    // Only error code 0 counts as a usable fix; any other code is logged with its
                    // error info and falls through to the null report.
                    if (location.getErrorCode() == 0) {
                        city = location.getCity();
                        if (city.length() > 0) {
                            // Drops the last character of the city name, so a four-character name
                            // becomes its first three; an empty name is left as is.
                            city = city.substring(0, city.length() - 1);
                        }
                        // Longitude comes first, for example "120.15,30.28".
                        lngLat = location.getLongitude() + "," + location.getLatitude();

                        // App is updated even when no view is attached, so the location is kept
                        // for later screens.
                        App.getInstance().setLocation(city, lngLat);
                        // The callback can arrive after the view has detached, so it is checked
                        // before use.
                        if (view != null) {
                            view.showLocation(city, lngLat);
                        }
                        // Returning here keeps a successful fix from also reaching the (null,
                        // null) report below.
                        return;
                    } else {
                        AppLogger.error("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
                // Reached when the location is null or carries a nonzero error code.
                if (view != null) {
                    view.showLocation(null, null);
                }
            }
        });
    }

    public void loadHotels(Map<String, Object> query) {
        addSubscription(retrofitHelper.getHotelList(query)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<HotelResBean>>(view) {
                    @Override
                    public void handleResult(CommListResp<HotelResBean> hotelResBeanCommListResp) {
                        view.showHotels(hotelResBeanCommListResp.getList());
                    }
                }));
    }


    public void stop() {
        if (locator != null) {
            locator.stopLocation();
        }
    }
}
