/*
 * Shows one place on a 2D AMap map with its name and address, and reports the straight-line
 * distance from the device's current location. The launcher puts the name, the address and a
 * "lon,lat" string into the intent. initViews parses them, adds a fixed marker, centres the camera
 * and turns on the location layer, which makes the map call activate to start a high-accuracy
 * location client. Each fix goes to onLocationChanged, which updates the distance text, recentres
 * on the user, and places or moves a second marker handed to the compass sensor listener.
 * Lifecycle callbacks forward to the MapView, the analytics agent and the sensor listener.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.netease.nim.uikit.support.guide.view.TitleBarView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;

import unnamed.AppLogger;
import unnamed.CompassSensorListener;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;

public class MapCheckActivity extends SimpleActivity implements
        AMapLocationListener, LocationSource {

    @BindView(R.id.title_bar)
    TitleBarView mTitleBarView;
    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;

    @BindView(R.id.resource_view)
    View mResourceView;

    private AMap aMap;
    private LatLng targetLatLng;
    private final static int RADIUS_FILL_COLOR = Color.argb(10, 0, 0, 180);
    private final static int ACCENT_COLOR = Color.argb(180, 3, 145, 255);
    private boolean markerAdded = false;

    /**
     * Page name reported to the analytics agent on resume and pause.
     */
    private final String pageTag = MapCheckActivity.class.getSimpleName();

    public static void start(Context context, String name,String address, String lonLat) {
        Intent intent = new Intent(context, MapCheckActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("address", address);
        intent.putExtra("lonLat", lonLat);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_check;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MapView needs every lifecycle event forwarded to it, starting with creation, so that it
        // can restore its own state.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        aMap = mMapView.getMap();

        String name = getIntent().getStringExtra("name");
        String address = getIntent().getStringExtra("address");
        mTvName.setText(name);
        mTvAddress.setText(address);

        String lonLat = getIntent().getStringExtra("lonLat");
        // Precondition: the extra is non-null and holds longitude first, then latitude, separated
        // by a comma. For example, "116.39,39.90" becomes LatLng(39.90, 116.39). A missing or
        // malformed value throws here.
        String[] lonLatArr = lonLat.split(",");
        targetLatLng = new LatLng(Double.parseDouble(lonLatArr[1]), Double.parseDouble(lonLatArr[0]));

        MarkerOptions markerOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_selected_marker))
                .draggable(false)
                .position(targetLatLng);
        markerOption.title(name);
        aMap.addMarker(markerOption);

        // 移动、缩放地图
        CameraUpdate update_toPosition = CameraUpdateFactory.newLatLngZoom(targetLatLng, 12f);
        aMap.moveCamera(update_toPosition);
        // A tap anywhere on the map shows or hides the panel that recentres on the place.
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (mResourceView.isShown())
                    mResourceView.setVisibility(View.GONE);
                else
                    mResourceView.setVisibility(View.VISIBLE);
            }
        });
        enableMyLocation();

        initMapHelper();
    }

    /**
     * 开启用户当前位置
     */
    private void enableMyLocation() {
        // 设置定位
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
        locationStyle.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        locationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        locationStyle.strokeWidth(1.0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(locationStyle);
        // Registering this activity as the location source makes the map call activate and
        // deactivate when the location layer is turned on or off.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    private void initMapHelper() {
        mapHelper = new CompassSensorListener(this);
        if (null != mapHelper) {
            mapHelper.register();
        }
    }

    @OnClick(R.id.resource_view)
    void moveToResource() {
        // Keeps the current zoom, so only the centre jumps back to the place.
        CameraUpdate update_toPosition = CameraUpdateFactory.newLatLngZoom(targetLatLng, aMap.getCameraPosition().zoom);
        aMap.moveCamera(update_toPosition);
    }

    private CompassSensorListener mapHelper;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageTag);
        mMapView.onResume();
        // onPause drops the sensor listener, so a new one is built and registered on each return
        // to the foreground.
        if (null == mapHelper) {
            mapHelper = new CompassSensorListener(this);
        }
        if (null != mapHelper) {
            mapHelper.register();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageTag);
        if (null != mapHelper) {
            mapHelper.unregister();
            // Detaching the marker before dropping the listener stops the listener from moving the
            // marker after pause.
            mapHelper.setMarker(null);
            mapHelper = null;
        }
        mMapView.onPause();
        // Resetting the flag makes the first fix after resume hand the location marker to the
        // newly created sensor listener; addLocationMarker then just moves the existing marker.
        markerAdded = false;
    }

    @Override
    public void onDestroy() {
        if (null != mMapView) {
            mMapView.onDestroy();
        }
        // Runs after the map is destroyed: it stops and destroys the location client and clears
        // the listener, so later fixes are ignored.
        deactivate();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * Set by activate and cleared by deactivate; onLocationChanged acts only while this is
     * non-null.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationClientOption;


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                LatLng myPositon = new LatLng(amapLocation.getLatitude(),
                        amapLocation.getLongitude());
                float distanceForMy = AMapUtils.calculateLineDistance(targetLatLng,myPositon);

                // Above 1000 m the distance is shown in kilometres truncated to three decimals, so
                // 1534.78 m becomes 1.534 km. Otherwise it is shown in metres truncated to one
                // decimal, so 734.56 m becomes 734.5 m. ROUND_DOWN truncates rather than rounds.
                if (distanceForMy>1000.0){//大于1000米显示km
                    BigDecimal b = new BigDecimal(distanceForMy/1000.0F);
                    BigDecimal f1 = b.setScale(3,BigDecimal.ROUND_DOWN);
                    mTvDistance.setText("约" + f1 + "km");
                }else{
                    BigDecimal b = new BigDecimal(distanceForMy);
                    BigDecimal f1 = b.setScale(1,BigDecimal.ROUND_DOWN);
                    mTvDistance.setText("约" + f1 + "m");
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myPositon, aMap.getCameraPosition().zoom));//移动地图

                // The first fix after start or resume creates or reuses the location marker and
                // hands it to the sensor listener; later fixes only move it.
                if (!markerAdded) {
                    markerAdded = true;
                    addLocationMarker(myPositon);
                    if (null != mapHelper) {
                        mapHelper.setMarker(targetMarker);
                    }
                } else {
                    targetMarker.setPosition(myPositon);
                }
            } else {
                // A non-zero error code is only logged; the distance text and the camera keep
                // their last values.
                AppLogger.error("定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
        // Stopping after every callback means each start yields a single fix, and activate starts
        // the client again on the next request.
        locationClient.stopLocation();
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // The client is built once, in high-accuracy mode with this activity as its listener;
        // later activations only restart it.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClientOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();//主动定位
        } else {
            locationClient.startLocation();//主动定位
        }
    }

    @Override
    public void deactivate() {
        // Destroys the client and nulls it, so the next activate builds a fresh one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    private Marker targetMarker;

    /**
     * 设置当前定位点
     */
    private void addLocationMarker(LatLng myPositon) {
        // An existing marker is reused, so returning from pause does not add a second one.
        if (targetMarker != null) {
            targetMarker.setPosition(myPositon);
            return;
        }

        // 初始化资源图标为BitmapDescriptor
        Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.location_marker);
        final BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(b);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(bitmapDescriptor);//此处用来自定义Marker图标
        // Anchoring at the centre puts the middle of the icon on the position rather than its
        // bottom edge.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(myPositon);

        targetMarker = aMap.addMarker(markerOptions);//保存生成的定位标致
    }
}
