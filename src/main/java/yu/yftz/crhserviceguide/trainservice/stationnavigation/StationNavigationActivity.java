/*
 * Looks up a station by name and centers a 2D map with one marker on its coordinates, or on the
 * device position when no station is set. initData creates the location client, hooks the key
 * listener and starts a one-shot fix; each fix reaches locationListener, which moves the camera
 * and redraws the marker. A search from the button or the Enter key sends the trimmed text to the
 * presenter. showStationNavigation stores the station coordinates and starts a new fix, which
 * moves the map there. The overrides pass create, resume, pause, save and destroy on to the
 * MapView.
 */
package yu.yftz.crhserviceguide.trainservice.stationnavigation;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import unnamed.StationNavigationContract;
import unnamed.StationNavigationPresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.StationNavigationBean;

public class StationNavigationActivity extends BaseActivity<StationNavigationPresenter> implements View.OnKeyListener,StationNavigationContract.View2 {

    @BindView(R.id.station_name)
    TextView mTvStationName;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.station_navigation_edit)
    EditText mEditText;

    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient = null;
    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption locationOption = null;
    private AMap aMap;

    /**
     * Both coordinates stay 0.0 until a station is found; while latitude is 0.0, the listener uses
     * the device fix instead.
     */
    private double latitude = 0.00;
    private double longitude = 0.00;

    /**
     * Cleared when a search is sent and set again in showStationNavigation or showMessage, so only
     * one search is pending at a time.
     */
    private boolean canSearch = true;

    @Override
    public void showStationNavigation(StationNavigationBean stationNavigationBean) {
        canSearch = true;
        if (stationNavigationBean != null) {
            // Lonlat holds longitude then latitude split by a comma, so "116.3,39.9" gives
            // longitude 116.3 and latitude 39.9; text with no comma or with no number throws here.
            latitude = Double.valueOf(stationNavigationBean.getLonlat().split(",")[1]);
            longitude = Double.valueOf(stationNavigationBean.getLonlat().split(",")[0]);
            mTvStationName.setVisibility(View.VISIBLE);
            mTvStationName.setText(mEditText.getText().toString() + "平面示意图");
            // Starting a fix is what redraws the map, and because latitude is no longer 0.0 the
            // listener keeps the station values.
            locationClient.startLocation();
        } else {
            mTvStationName.setVisibility(View.VISIBLE);
            mTvStationName.setText("暂无该站点信息");
        }
    }

    @Override
    public void showMessage(int code, String msg) {
        // A failed search also frees the next search.
        canSearch = true;
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {

                    //获取纬度
                    if (latitude==0.0){
                        latitude = aMapLocation.getLatitude();
                        //获取经度
                        longitude = aMapLocation.getLongitude();
                    }

                    // Target at zoom 18 with tilt 0 and bearing 30.
                    CameraPosition cameraPosition = new CameraPosition(new LatLng(latitude, longitude), 18, 0, 30);
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    // Clearing first keeps the map at a single marker across repeated fixes.
                    aMap.clear();
                    LatLng latLng = new LatLng(latitude, longitude);
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.title("当前位置");
                    markerOptions.visible(true);
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.yellow_circle_position));
                    markerOptions.icon(bitmapDescriptor);
                    aMap.addMarker(markerOptions);

                } else {
                    //显示错误信息，ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "locationError,ErrCode:"
                            + aMapLocation.getErrorCode() + ",errInfo:"
                            + aMapLocation.getErrorInfo());

                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_station_navigation;
    }

    @Override
    public void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initData() {
        // The application context is used so the client does not hold on to the activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(locationListener);
        mEditText.setOnKeyListener(this);
        initMap();
    }

    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        // Options are applied and location starts here, after the listener was set in initData.
        initLocationOption();
    }

    private void initLocationOption() {
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 返回地址信息
        locationOption.setNeedAddress(true);
        //该方法默认为false，是否只定位一次,
        locationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI，默认为true，强制刷新
        locationOption.setWifiActiveScan(true);
        //不允许模拟定位
        locationOption.setMockEnable(false);
        locationOption.setInterval(2000);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // Hands the saved-state bundle to the map view's own create step, which it needs before
        // use.
        mMapView.onCreate(bundle);
    }

    @OnClick
    void click(View view){
        switch (view.getId()){
            case R.id.activity_remind_details_actionbar_back:
                finish();
                break;
            case R.id.station_navigation_search_btn:
                // The flag blocks a second search until showStationNavigation or showMessage
                // resets it.
                if (canSearch) {
                    canSearch = false;
                    presenter.loadStationNavigation(mEditText.getText().toString().trim());
                }
                break;
        }
    }


    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // onKey fires for both key down and key up, so without the flag one Enter press would send
        // two searches.
        if (i == KeyEvent.KEYCODE_ENTER && canSearch) {
            canSearch = false;
            presenter.loadStationNavigation(mEditText.getText().toString().trim());
        }
        // Returning false lets the field still handle the key itself.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client, then nulls it so a later destroy call skips it.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }
}
