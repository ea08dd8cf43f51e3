/*
 * Loads pages of recommendations and tracks the device location for the recommendation view.
 * loadRecommendList sends a page request and pushes the list to the view, plus the last page
 * number when the page is 1. startLocation hands onLocationResult to a LocationHelper, which
 * reports the city and coordinate to both the view and the App instance.
 */
package unnamed;

import android.app.Activity;

import com.amap.api.location.AMapLocation;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RecommendInfo;
import yu.yftz.crhserviceguide.train.bean.CommListResp;

/**
 * 推荐链表
 */

public class RecommendPresenterImpl extends BasePresenter<RecommendContract.RecommendView>
        implements RecommendContract.RecommendPresenter {
    private RetrofitHelper retrofitHelper;
    /**
     * Created in the constructor from the Activity passed in.
     */
    private LocationHelper locationHelper;

    public RecommendPresenterImpl(Activity activity, RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
        this.locationHelper = new LocationHelper(activity);
    }

    public void loadRecommendList(int page, String city) {
        Map<String, Object> params = new HashMap<>();
        // The page size is fixed at 10. The area switches to "hongkong" only when the city
        // contains "香港".
        params.put("page", page);
        params.put("size", 10);
        String area = "inland";
        if(city.contains("香港"))
            area = "hongkong";
        addSubscription(retrofitHelper.getRecommendList(params, area)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CommListResp<RecommendInfo>>(view) {
                    @Override
                    public void handleResult(CommListResp<RecommendInfo> resp) {
                        // The last page number is sent only with page 1. Later pages send just
                        // their list.
                        if (1 == page) view.showLastPage(resp.getLastPage());
                        view.showRecommends(resp.getList());
                    }
                })
        );
    }

    public void startLocation() {
        locationHelper.startLocation(this::onLocationResult);
    }

    /**
     * The success path returns before reaching stopLocation. Only an error code or a null location
     * stops the helper here.
     */
    private void onLocationResult(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            if(aMapLocation.getErrorCode() == 0){
                // Drops the final character of the city name, when it has one.
                String city = aMapLocation.getCity();
                if (city.length() > 0) {
                    city = city.substring(0, city.length()-1);
                }
                // Longitude comes first, so longitude 120.5 and latitude 30.2 give "120.5,30.2".
                String coordinate = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                view.saveLocation(city, coordinate);
                App.getInstance().setLocation(city, coordinate);
                return;
            } else {
                // On failure the view is given an empty city and coordinate before the error is
                // logged.
                view.saveLocation("", "");
                AppLogger.error("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
        stopLocation();
    }

    public void stopLocation() {
        if(null != locationHelper)
            locationHelper.stopLocation();
    }
}
