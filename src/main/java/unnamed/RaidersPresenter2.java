/*
 * Fetches the raider banner and paged raider lists for RaidersContract.View2 and resolves the
 * user's city through LocationHelper. Both requests choose the region type from the given code: a
 * code containing "香港" selects "hongkong", and any other selects "inland". A successful fix is
 * trimmed and passed both to the view and to App.getInstance().setLocation. A failed fix gives the
 * view empty strings.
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
import yu.yftz.crhserviceguide.bean.RaidersBannerBean;
import yu.yftz.crhserviceguide.bean.RaidersBean;

public class RaidersPresenter2 extends BasePresenter<RaidersContract.View2> implements

        RaidersContract.Presenter {

    private RetrofitHelper retrofitHelper;
    private LocationHelper locationHelper;

    public RaidersPresenter2(Activity activity, RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        locationHelper = new LocationHelper(activity);
    }

    /**
     * 加载攻略列表图片
     * @param adCode 区域code
     */
    public void loadBanner(String adCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("articleType", "2");
        map.put("page", 1);
        // The banner always asks for page 1 with 5 items; adCode must not be null because contains
        // is called on it.
        map.put("size", 5);
        String type = "inland";
        if (adCode.contains("香港")) {
            type = "hongkong";
        }
        addSubscription(retrofitHelper.getRaidersBanner(map, type).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBannerBean>(view) {
                    @Override
                    public void handleResult(RaidersBannerBean data) {
                        processBanner(data);
                    }

                    public void processBanner(RaidersBannerBean bean) {
                        view.showBanner(bean);
                    }
                }));
    }

    /**
     * 加载攻略列表
     * @param page 页码
     * @param cityCode 区域code
     */
    public void loadRaidersList(int page, String cityCode) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("articleType", "2");
        // page is sent as given with a fixed size of 10, and the view receives only
        // data.getList(), not the rest of RaidersBean.
        map1.put("page", page);
        map1.put("size", 10);
        String type = "inland";
        if (cityCode.contains("香港")) {
            type = "hongkong";
        }

        addSubscription(retrofitHelper.getRaidersList(map1, type).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBean>(view) {
                    @Override
                    public void handleResult(RaidersBean data) {
                        processRaidersList(data);
                    }

                    public void processRaidersList(RaidersBean data) {
                        view.showRaidersList(data.getList());
                    }
                }));
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The callback goes to onLocationResult, which stops location after a failed or null
        // result but not after a successful fix.
        locationHelper.getLocation(aMapLocation -> onLocationResult(aMapLocation));
    }

    /**
     * 定位结果
     *
     * @param aMapLocation {@link AMapLocation}
     */
    private void onLocationResult(AMapLocation aMapLocation) {
        // A null result skips both branches and goes straight to stopLocation.
        if (null != aMapLocation) {

            if (aMapLocation.getErrorCode() == 0) {
                // Drops the last character of the city name, so a 3-character name shows 2. An
                // empty name stays empty.
                String address = aMapLocation.getCity();
                if (address.length() > 0) {
                    address = address.substring(0, address.length() - 1);
                }

                // The second value is "longitude,latitude", for example "116.4,39.9", and it is
                // passed as the cityCode argument of showLocation.
                String location = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                view.showLocation(address, location);
                App.getInstance().setLocation(address, location);
                // Returning here skips stopLocation, so the helper keeps its state after a
                // successful fix.
                return;

            } else {
                // The view gets empty strings before the error is logged, then the method falls
                // through to stopLocation.
                view.showLocation("", "");
                //定位失败
                AppLogger.error("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());

            }
        }
        stopLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }
}
