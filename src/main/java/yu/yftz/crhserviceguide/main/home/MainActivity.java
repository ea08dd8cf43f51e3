/*
 * Home screen that stacks a pull-to-refresh header, app bar and seven-tab pager, and routes the
 * header's buttons and a pop-up menu to other screens. Startup runs initData, then
 * loadInitialData, which creates directories off the main thread, asks the presenter for app
 * config after two seconds, tracks the app bar offset and locates the user to fill in city and
 * live weather. The static isAppBarExpanded and currentCity, plus the inHongKong flag, are shared
 * by the refresh handler, the weather query, the city picker result and the click handlers. NIM
 * message and online-status observers are registered in initData and removed in onDestroy with the
 * same instances. The presenter answers through the View2 callbacks showUpdate and
 * showWifiSurplus, and onResume requests the Wi-Fi figure again on every return.
 */
package yu.yftz.crhserviceguide.main.home;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.amap.api.services.weather.WeatherSearch;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import in.srain.cube.views.ptr.PtrHandler;
import unnamed.TabPagerAdapter;
import unnamed.LogoutHelper;
import unnamed.AccountPrefs;
import unnamed.ChatInitializer;
import unnamed.SignDialog;
import unnamed.HomePresenter;
import unnamed.HomeContract;
import unnamed.AppSession;
import unnamed.UpdateDialog;
import unnamed.DoubleClickUtil;
import unnamed.CommonUtils;
import unnamed.DensityUtil;
import unnamed.ToastUtils;
import unnamed.SessionHelper;
import unnamed.SpHelper;
import unnamed.HkWifiDialog;
import unnamed.OfflineWifiDialog;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.search.SearchActivity;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.base.http.BaseModel;
import yu.yftz.crhserviceguide.base.http.RefreshTokenProtocol;
import yu.yftz.crhserviceguide.bean.LoginBean;
import yu.yftz.crhserviceguide.bean.UpdateBean;
import yu.yftz.crhserviceguide.chat.main.view.ChatActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.main.city.CitySelectActivity;
import yu.yftz.crhserviceguide.main.offline.OfflineWebActivity;
import yu.yftz.crhserviceguide.main.game.GameFragment;
import yu.yftz.crhserviceguide.main.guide.view.GuideFragment;
import yu.yftz.crhserviceguide.main.interest.InterestFragment;
import yu.yftz.crhserviceguide.main.rainders.RaindersFragment;
import yu.yftz.crhserviceguide.main.store.StoreFragment;
import yu.yftz.crhserviceguide.main.ticket.TrainTicketFragment;
import yu.yftz.crhserviceguide.main.visit.view.VisitFragment;
import yu.yftz.crhserviceguide.main.travel.TravelActivity;
import yu.yftz.crhserviceguide.main.wifi.WifiActivity;
import yu.yftz.crhserviceguide.my.my.MyActivity;
import yu.yftz.crhserviceguide.store.activity.StoreHomeActivity;
import yu.yftz.crhserviceguide.train.activity.TicketsActivity;
import yu.yftz.crhserviceguide.trainservice.TrainServiceActivity;
import yu.yftz.crhserviceguide.widght.CustomViewPager;
import yu.yftz.crhserviceguide.widght.MPtrFrameLayout;
import yu.yftz.crhserviceguide.widght.tablayout.MyTabLayout;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<HomePresenter> implements HomeContract.View2, UpdateDialog.UpdateCancelListener {

    @BindView(R.id.main_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.activity_main_tl)
    MyTabLayout mXTabLayout;
    @BindView(R.id.activity_main_vp)
    CustomViewPager mViewPager;
    @BindView(R.id.refresh_layout)
    MPtrFrameLayout mRefreshLayout;

    @BindView(R.id.activity_main_local)
    TextView mTvLocal;
    @BindView(R.id.activity_main_temperature)
    TextView mTvTemperature;
    @BindView(R.id.activity_main_weather)
    TextView mTvWeather;
    @BindView(R.id.activity_main_rail_way_1)
    TextView mTvRailWay1; // 铁路助手  列车购票
    @BindView(R.id.activity_main_rail_way_2)
    TextView mTvRailWay2; // 用心伴您出行  出行无忧
    @BindView(R.id.activity_main_help)
    ImageView mIvHelp;
    @BindView(R.id.ll_wifi_info)
    View mWifiInfo;
    @BindView(R.id.wifi_login)
    View mWifiNeedLogin;
    @BindView(R.id.wifi_surplus_num)
    TextView mTvWifiNum;
    @BindView(R.id.wifi_name)
    TextView mTvWifiName;


    @BindView(R.id.main_menu_close_view)
    View mMenuCloseView;
    @BindView(R.id.main_menu_view)
    View mMenuView;
    @BindView(R.id.activity_main_travel)
    TextView mTvTravel;
    @BindView(R.id.activity_main_video)
    TextView mTvVideo;
    @BindView(R.id.activity_main_mall)
    TextView mTvMall;
    @BindView(R.id.activity_main_game)
    TextView mTvGame;

    @BindView(R.id.activity_main_cardview)
    CardView mCardView;//消息提示布局
    @BindView(R.id.activity_main_im_position)
    TextView mTvImPosition;//消息数量

    private final int requestCodeCity = 4561;// 选择城市的请求码

    /**
     * tabTitles and fragments are parallel lists, so the same index gives a tab's title and its
     * page.
     */
    private TabPagerAdapter pagerAdapter;
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private UpdateDialog updateDialog;

    /**
     * Static, so other classes can read it; set only by the app bar offset listener and read by
     * the refresh handler.
     */
    public static boolean isAppBarExpanded = true;// AppBar收缩还是展开

    private long lastBackPressTime = 0L;// 记录上次退出App的时间

    /**
     * Static and shared; holds the city without "市" when it comes from location, but the picker's
     * string as returned.
     */
    public static String currentCity = "";// 用于储存当前定位城市

    private int imMessageCount = 0;
    /**
     * Reset to false in every onResume, so the badge follows new messages again after the user
     * comes back from chat.
     */
    private boolean imOpened = false;// im没处理默认false，当用户点击开始处理消息的时候变为true

    /**
     * Set from location or the city picker; it chooses the help icon and texts, the help button's
     * target and what the Wi-Fi buttons open.
     */
    private boolean inHongKong = false;
    /**
     * Kept apart from the fragments list because refresh, goTop and the city result call its own
     * methods; it is always tab 0.
     */
    private StoreFragment storeFragment;
    /**
     * Held in a field so the same observer object is passed both when registering and when
     * unregistering.
     */
    private final Observer<List<IMMessage>> receiveObserver = list -> updateUnreadMessages(list);

    /**
     * In milliseconds; used as animation length, as the fast-click window and as the delay before
     * the menu's close layer is hidden.
     */
    private int animDuration = 500;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        // Injection fills presenter, which loadInitialData, onRetry and onResume use later.
        createComponent().inject(this);
    }

    @Override
    public void initData() {

        initPtrHeader(mRefreshLayout);
        mRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(
                    final PtrFrameLayout frame,
                    final View content,
                    final View header) {
                // A pull starts a refresh only while the app bar is fully open; while it is
                // collapsed the gesture is left to the content.
                return isAppBarExpanded;
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {

                onHongKongChanged(inHongKong);

                // Only the first tab reloads data; on any other tab the refresh indicator is
                // closed at once.
                if (mXTabLayout.getSelectedTabPosition() != 0) {
                    finishRefresh();
                } else {
                    storeFragment.loadMoreByKeyword(currentCity);
                }
            }
        });
        mRefreshLayout.setPullEnabled(false);

        storeFragment = StoreFragment.createModule();
        tabTitles.add("品质推荐");
        fragments.add(storeFragment);
        // Titles and pages must stay in the same order, since the "tab" extra in onNewIntent
        // selects a page by index, with 0 being the store tab.
        Collections.addAll(tabTitles, "指南", "探访", "攻略", "兴趣", "游戏", "火车票");
        Collections.addAll(fragments, new GuideFragment(), new VisitFragment(), new RaindersFragment(), new InterestFragment(), new GameFragment(), new TrainTicketFragment());

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt
        // when swiped back.
        mViewPager.setOffscreenPageLimit(2);
        mXTabLayout.setupWithViewPager(mViewPager);
        mXTabLayout.setTabMode(1);// 固定模式

        loadInitialData();

        // Passing true registers; onDestroy passes false with the same observers to unregister.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, true);

        // Compares today's date string with the date of the last sign-in; if they differ the sign
        // dialog is shown, so it appears at most once per day while that date stays stored.
        // AppSession.userInfo must be set before this runs.
        if (!CommonUtils.formatDateOnly(System.currentTimeMillis()).equals(CommonUtils.formatDateOnly(AppSession.userInfo.getLastSign()))) {
            SignDialog signDialog = new SignDialog(this);
            signDialog.show();
        }

    }

    /**
     * Called for each batch of received messages. The stored "message" count grows by the batch
     * size, but the badge shows only the batch size: stored 3 plus a batch of 2 stores 5 and shows
     * 2. An empty batch hides the badge card.
     */
    private void updateUnreadMessages(List list) {
        if (!imOpened) {
            if (list.size() > 0) {
                int ordinal = SpHelper.getInstance().getInt("message");
                SpHelper.getInstance().putInt("message", list.size() + ordinal);

                if (mCardView != null) {
                    mCardView.setVisibility(View.VISIBLE);
                }
                if (mTvImPosition != null) {
                    mTvImPosition.setText(list.size() + "");
                }
            } else {
                if (mCardView != null) {
                    mCardView.setVisibility(View.GONE);
                }
            }
        }
    }

    //加载初始数据
    private void loadInitialData() {

        // Directory setup runs on a background thread so it does not hold up the main thread;
        // nothing is done with the result.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                CommonUtils.initDirectories(MainActivity.this);
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {

            }
        }.execute();

        // Config is requested two seconds after start; refreshPresenter skips the call if the
        // presenter is null.
        new Handler().postDelayed(() -> refreshPresenter(), 2000L);

        // Expanded means an offset of exactly 0. loadInitialData also runs from onRetry, and each
        // run adds one more listener that writes the same flag.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                isAppBarExpanded = verticalOffset == 0;
            }
        });

        new LocationHelper(this).locate(new LocationListener() {
            @Override
            public void onLocated(AMapLocation location) {

                // Any city name containing "香港" sets the flag; every other city clears it.
                if (location.getCity().contains("香港")) {
                    inHongKong = true;
                } else {
                    inHongKong = false;
                }
                onHongKongChanged(inHongKong);

                // replace removes every "市" in the name, not only a trailing one, so "深圳市" becomes
                // "深圳".
                currentCity = location.getCity().replace("市", "");// 去除"市"字
                mTvLocal.setText(currentCity);

                // Runs after currentCity is set, because the weather query is skipped while the
                // city is empty.
                refreshWeather();
            }
        });

    }

    private void refreshPresenter() {
        if (presenter != null) {
            presenter.loadAppConfig();
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    @Override
    public void onRetry() {

        // With the login flag off, only loadInitialData below is run again.
        boolean isLogin = SpHelper.getInstance().getBoolean("loging_tag", false);
        if (isLogin) {
            // token快过期时，提交后台刷新token
            if (System.currentTimeMillis() - SpHelper.getInstance().getLong("token_time", 0L) >= SpHelper.getInstance().getLong("expiresIn") * 1000L - 1000L) {
                RefreshTokenProtocol refreshToken = new RefreshTokenProtocol(this, new BaseModel.OnResultListener() {
                    @Override
                    public void onResultListener(Object object) {
                        LoginBean loginBean = (LoginBean) object;

                        // User info is requested only after a successful refresh; on failure
                        // nothing is requested.
                        presenter.requestUserInfo();
                    }

                    @Override
                    public void onFailureListener(int code, String msg) {

                    }
                });
                refreshToken.postRequest();
            } else {
                presenter.requestUserInfo();
            }
        }

        loadInitialData();
    }

    @Override
    public void showUpdate(List<UpdateBean> data) {

        int versionCode = CommonUtils.getVersionCode(this);

        int index = 0;
        boolean isShowUpdate = false;
        // Every entry is scanned, and index ends on the highest version code above the installed
        // one. For example, installed 5 with a list of [7, 6] gives index 0 (code 7).
        for (int i = 0; i < data.size(); i++) {
            if (versionCode < data.get(i).getAppVersionCode() && (!isShowUpdate || data.get(i).getAppVersionCode() > data.get(index).getAppVersionCode())) {
                isShowUpdate = true;

                index = i;
            }
        }

        // The dialog is built once and reused by later calls. updateType 1 marks a forced update,
        // and summary and download URL come from the entry picked above. Cancelling it calls
        // onCancel, which closes this screen.
        if (isShowUpdate) {
            if (updateDialog == null) {
                updateDialog = new UpdateDialog(this, this);
            }
            updateDialog.show();
            updateDialog.setForceUpdate(data.get(index).getUpdateType() == 1 ? true : false, data.get(index).getSummary());
            updateDialog.setUrl(data.get(index).getAppUrl());
        }
    }

    @Override
    public void showWifiSurplus(String surplus) {
        // Shows the remaining-quota panel and hides the login prompt; onResume does the opposite
        // when the login flag is off.
        mTvWifiNum.setText(surplus);

        mWifiInfo.setVisibility(View.VISIBLE);
        mWifiNeedLogin.setVisibility(View.GONE);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiId = null;
        if (wifiInfo != null) {
            wifiId = wifiInfo.getSSID();// 获取当前wifi热点名称
        }
        // WifiManager returns the SSID wrapped in double quotes, so they are stripped: "\"Net\""
        // shows as "Net". With no connection info the name is empty.
        mTvWifiName.setText(wifiId != null ? wifiId.replace("\"", "") + "" : "");

        TextUtils.equals(surplus, "0K");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first closes the pop-up menu if it is open, and is consumed.
            if (mMenuCloseView.isShown()) {
                hideMenu();
                return true;
            }

            long currentTime = System.currentTimeMillis();
            // Two presses within 1500 ms exit. A first press at time t shows the hint; a second at
            // t+1200 ms finishes, at t+1600 ms it shows the hint again. lastBackPressTime starts
            // at 0, so the very first press always shows the hint.
            if (Math.abs(lastBackPressTime - currentTime) > 1500) {
                ToastUtils.show("再次点击退出");
            } else {
                finish();
            }
            lastBackPressTime = currentTime;
            return true;
        }
        // Every key other than back gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.activity_main_help, R.id.activity_main_local, R.id.wifi_login
            , R.id.activity_main_travel, R.id.activity_main_video, R.id.activity_main_mall, R.id.activity_main_game, R.id.activity_main_im_layout, R.id.main_wifi, R.id.ll_offline, R.id.ll_wifi_info, R.id.activity_main_user, R.id.activity_main_search})
    void onClicks(View v) {
        String ssid;
        switch (v.getId()) {
            case R.id.activity_main_help://铁路助手
                if (inHongKong) {
                    // In Hong Kong the help button opens ticket buying, elsewhere the train
                    // service screen; refreshWeather switches its icon and texts the same way.
                    TicketsActivity.start(activity);
                } else {
                    startActivity(new Intent(this, TrainServiceActivity.class));
                }
                break;
            case R.id.activity_main_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.activity_main_local: // 选择城市
                // The result comes back in onActivityResult under requestCodeCity.
                CitySelectActivity.start(activity, requestCodeCity, 2);
                break;
            case R.id.wifi_login: // wifi登录
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.activity_main_travel: // 出行
                // The four menu items hide the close layer at once, without the closing animation
                // that hideMenu plays.
                mMenuCloseView.setVisibility(View.GONE);
                startActivity(new Intent(this, TravelActivity.class));
                break;
            case R.id.activity_main_video: // 视频
                mMenuCloseView.setVisibility(View.GONE);
                showToast("功能暂未开放，敬请期待");
                break;
            case R.id.activity_main_mall: // 商城
                mMenuCloseView.setVisibility(View.GONE);
                StoreHomeActivity.start(activity);
                break;
            case R.id.activity_main_game: // 游戏
                mMenuCloseView.setVisibility(View.GONE);
                showToast("功能暂未开放，敬请期待");
                break;
            case R.id.ll_offline: // 离线页面
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                ssid = null;
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();// 获取当前wifi热点名称
                }
                if (ssid != null) {
                    // Only the network whose quote-stripped SSID equals "天路WiFi" opens the offline
                    // page; any other network, or none, shows OfflineWifiDialog.
                    if (TextUtils.equals(ssid.replace("\"", ""), "天路WiFi")) {
                        OfflineWebActivity.start(activity, "");
                    } else {
                        new OfflineWifiDialog(activity).show();
                    }
                } else {
                    new OfflineWifiDialog(activity).show();
                }
                break;
            case R.id.ll_wifi_info:
            case R.id.main_wifi://WiFi详情
                if (inHongKong) {
                    // Logs an analytics event before showing the Hong Kong Wi-Fi dialog.
                    MobclickAgent.onEvent(this, "wifi_hk");
                    new HkWifiDialog(activity).show();
                } else {
                    startActivity(new Intent(this, WifiActivity.class));
                }
                break;
            case R.id.activity_main_im_layout:
                // 将未读消息首页清零
                boolean isLogin = SpHelper.getInstance().getBoolean("loging_tag", false);
                if (isLogin) {
                    // Clears the badge and the stored count, then sets imOpened so incoming
                    // messages stop updating the badge until the next onResume.
                    mCardView.setVisibility(View.GONE);
                    SpHelper.getInstance().putInt("message", 0);
                    ChatActivity.launch(this, null);
                    imOpened = true;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
            case R.id.activity_main_user:
                // The user button also works as a close button while the menu is open.
                if (mMenuCloseView.isShown()) {
                    hideMenu();
                } else {
                    boolean isLogin1 = SpHelper.getInstance().getBoolean("loging_tag", false);
                    if (isLogin1) {
                        startActivity(new Intent(this, MyActivity.class));
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
            default:

        }
    }

    @OnClick(R.id.activity_main_menu)
    void toggleMenu() {
        // Opening is ignored on a fast repeat click, so a second tap during the 500 ms animation
        // does not restart it.
        if (mMenuCloseView.isShown()) {
            hideMenu();
        } else {
            if (DoubleClickUtil.isFastClick(animDuration)) {
                return;
            }
            mMenuCloseView.setVisibility(View.VISIBLE);

            // Clearing first stops any running closing animation before the opening one starts.
            mTvTravel.clearAnimation();
            mTvVideo.clearAnimation();
            mTvMall.clearAnimation();
            mTvGame.clearAnimation();

            int width = DensityUtil.dip2px(getApplicationContext(), 80);
            int height = DensityUtil.dip2px(getApplicationContext(), 40);

            // Each item slides from an offset back to its layout place with an overshoot: travel
            // from (+80dp, +40dp), video from (−80dp, +40dp); fillAfter keeps the end state.
            TranslateAnimation travelAnimation = new TranslateAnimation(width, 0, height, 0);
            travelAnimation.setFillAfter(true);
            travelAnimation.setDuration(animDuration);
            travelAnimation.setInterpolator(new OvershootInterpolator());
            mTvTravel.startAnimation(travelAnimation);

            TranslateAnimation videoAnimation = new TranslateAnimation(-width, 0, height, 0);
            videoAnimation.setFillAfter(true);
            videoAnimation.setDuration(animDuration);
            videoAnimation.setInterpolator(new OvershootInterpolator());
            mTvVideo.startAnimation(videoAnimation);

            // Mall and game start closer horizontally and further below: (+40dp, +80dp) and
            // (−40dp, +80dp).
            width = DensityUtil.dip2px(getApplicationContext(), 40);
            height = DensityUtil.dip2px(getApplicationContext(), 80);

            TranslateAnimation mallAnimation = new TranslateAnimation(width, 0, height, 0);
            mallAnimation.setFillAfter(true);
            mallAnimation.setDuration(animDuration);
            mallAnimation.setInterpolator(new OvershootInterpolator());
            mTvMall.startAnimation(mallAnimation);

            TranslateAnimation gameAnimation = new TranslateAnimation(-width, 0, height, 0);
            gameAnimation.setFillAfter(true);
            gameAnimation.setDuration(animDuration);
            gameAnimation.setInterpolator(new OvershootInterpolator());
            mTvGame.startAnimation(gameAnimation);
        }

    }

    @OnClick(R.id.main_menu_close_view)
    void closeMenu() {
        hideMenu();
    }

    private void hideMenu() {

        // When DoubleClickUtil.isFastClick reports a fast click, the menu stays open.
        if (DoubleClickUtil.isFastClick(animDuration)) {
            return;
        }

        mTvTravel.clearAnimation();
        mTvVideo.clearAnimation();
        mTvMall.clearAnimation();
        mTvGame.clearAnimation();

        int width = DensityUtil.dip2px(getApplicationContext(), 80);
        int height = DensityUtil.dip2px(getApplicationContext(), 40);

        // Closing moves each item to the same offset it opened from, with fillAfter false so the
        // view is drawn at its layout place again once the animation ends.
        TranslateAnimation travelAnimation = new TranslateAnimation(0, width, 0, height);
        travelAnimation.setFillAfter(false);
        travelAnimation.setDuration(animDuration);
        travelAnimation.setInterpolator(new DecelerateInterpolator());
        mTvTravel.startAnimation(travelAnimation);

        TranslateAnimation videoAnimation = new TranslateAnimation(0, -width, 0, height);
        videoAnimation.setFillAfter(false);
        videoAnimation.setDuration(animDuration);
        videoAnimation.setInterpolator(new DecelerateInterpolator());
        mTvVideo.startAnimation(videoAnimation);

        width = DensityUtil.dip2px(getApplicationContext(), 40);
        height = DensityUtil.dip2px(getApplicationContext(), 80);

        TranslateAnimation mallAnimation = new TranslateAnimation(0, width, 0, height);
        mallAnimation.setFillAfter(false);
        mallAnimation.setDuration(animDuration);
        mallAnimation.setInterpolator(new DecelerateInterpolator());
        mTvMall.startAnimation(mallAnimation);

        TranslateAnimation gameAnimation = new TranslateAnimation(0, -width, 0, height);
        gameAnimation.setFillAfter(false);
        gameAnimation.setDuration(animDuration);
        gameAnimation.setInterpolator(new DecelerateInterpolator());
        mTvGame.startAnimation(gameAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setDuration(animDuration);
        mMenuView.startAnimation(alphaAnimation);

        // The close layer is hidden only after animDuration, so the slide and fade are seen before
        // the menu disappears.
        mMenuCloseView.postDelayed(() -> hideMenuCloseView(), animDuration);

    }

    private void hideMenuCloseView() {
        mMenuCloseView.setVisibility(View.GONE);
    }

    @OnClick(R.id.activity_main_go_top)
    void goTop() {
        // Acts only when DoubleClickUtil.isQuickClick returns true; on tab 0 the store list is
        // scrolled back to its top.
        if (DoubleClickUtil.isQuickClick()) {
            int position = mXTabLayout.getSelectedTabPosition();
            if (position == 0) {
                storeFragment.scrollToTop();
            } else {
                mXTabLayout.getSelectedTabPosition();
            }
        }
    }

    private void onHongKongChanged(boolean inHongKong) {

    }

    private void onWeatherUpdated(String weather) {

    }

    private void refreshWeather() {

        // Header texts and icon are set before the city check, so they follow inHongKong even when
        // no weather is queried.
        if (inHongKong) {
            mIvHelp.setImageResource(R.mipmap.crh_ticket_icon);
            mTvRailWay1.setText("列车购票");
            mTvRailWay2.setText("出行无忧");
        } else {
            mIvHelp.setImageResource(R.mipmap.ic_railway_img);
            mTvRailWay1.setText("铁路助手");
            mTvRailWay2.setText("用心伴您出行");
        }

        if (!TextUtils.isEmpty(currentCity)) {
            // Type 1 asks for live weather, whose result arrives in onWeatherLiveSearched; the
            // forecast callback has no body.
            WeatherSearchQuery query = new WeatherSearchQuery(currentCity, 1);// 实时天气查询
            WeatherSearch weatherClient = new WeatherSearch(activity);
            weatherClient.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                @Override
                public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
                    // Only result code 1000 with a non-null live result fills temperature and
                    // weather; every other outcome writes the failure text into the temperature
                    // field.
                    if (rCode == 1000) {
                        if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                            LocalWeatherLive weatherLive = weatherLiveResult.getLiveResult();
                            mTvTemperature.setText(weatherLive.getTemperature() + "°C");
                            mTvWeather.setText(weatherLive.getWeather());

                            onWeatherUpdated(weatherLive.getWeather());

                        } else {
                            mTvTemperature.setText("获取天气失败");
                        }
                    } else {
                        mTvTemperature.setText("获取天气失败");
                    }
                }

                @Override
                public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecast, int i) {

                }
            });
            weatherClient.setQuery(query);
            weatherClient.searchWeatherAsyn();
        }

    }

    /**
     * Static so other screens can open a chat by user id, which is passed on as a string; when the
     * login flag is off, the login screen opens instead.
     */
    public static void openChat(Context context, long user_id) {
        boolean isLogin = SpHelper.getInstance().getBoolean("loging_tag", false);
        boolean isTest = SpHelper.getInstance().getBoolean("loging_tag", false);
        if (isLogin && isTest) {
            ChatInitializer.startChat(context, user_id + "");
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the message observer update the badge again after returning from the chat screen.
        imOpened = false;
        boolean isLogin = SpHelper.getInstance().getBoolean("loging_tag", false);
        if (isLogin) {
            String account = AccountPrefs.getAccount();
            String token = AccountPrefs.getToken();
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            }
            // Asks for the remaining Wi-Fi quota each time the screen returns while the login flag
            // is set.
            presenter.loadWifiSurplus();
        } else {
            mWifiInfo.setVisibility(View.GONE);
            mWifiNeedLogin.setVisibility(View.VISIBLE);
        }

        if (updateDialog != null) {
            // Runs on every resume once the update dialog has been created.
            updateDialog.onRelease();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 用户注销，需要做的操作
    @Override
    public void onDestroy() {
        // Logs out and clears the saved token, then unregisters both NIM observers before the base
        // class tears down.
        LogoutHelper.logout();
        AccountPrefs.saveToken("");

        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent, used next, return the new intent instead of the one that
        // started the activity.
        setIntent(intent);

        handleNotifyIntent();

        // With no "tab" extra, the pager goes to tab 0, the store tab.
        int tab = getIntent().getIntExtra("tab", 0);
        mViewPager.setCurrentItem(tab);
    }

    private void handleNotifyIntent() {
        final Intent intent = getIntent();
        // Only intents carrying the NIM notification content extra lead to a chat.
        if (intent != null && intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            openChatFromNotify(intent);
            return;
        }
    }

    private void openChatFromNotify(final Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        int ordinal = 0;
        if (messages != null) {
            ordinal = messages.size();
        }
        // The chat opens only when the notification holds at most one message, the login flag is
        // set, and both stored account and token are non-empty; the first message is handed to
        // ChatActivity.
        if (messages != null && ordinal <= 1
                && SpHelper.getInstance().getBoolean("loging_tag", false)) {

            String account = AccountPrefs.getAccount();
            String token = AccountPrefs.getToken();

            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
                ChatActivity.launch(activity, new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0)));
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the city request is handled; data must then carry a "city"
        // string.
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCodeCity) {
                String city = data.getStringExtra("city");

                if (city.contains("香港")) {
                    inHongKong = true;
                    onHongKongChanged(inHongKong);
                } else {
                    // onHongKongChanged(false) is called only when the user moves out of Hong
                    // Kong, not for a change between two other cities.
                    if (inHongKong) {
                        onHongKongChanged(false);
                    }
                    inHongKong = false;
                }

                currentCity = city;

                // The store tab searches by the new city, and the weather is then queried for it.
                storeFragment.searchByKeyword(currentCity);

                mTvLocal.setText(currentCity);

                refreshWeather();
            }
        }
    }

    /**
     * 网易云信登录状态监听
     */
    Observer<StatusCode> statusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // Acts only on statuses where the SDK will not log in again by itself: a password
            // error gets its own message, every other such status the "logged in elsewhere"
            // message, and both clear the session.
            if (code.wontAutoLogin()) {
                if (code == StatusCode.PWD_ERROR) {
                    ToastUtils.show("账号或密码错误");
                } else {
                    ToastUtils.show("账号已在其他地方登录，请注意账号安全");
                }

                SessionHelper.clearSession();
            }
        }
    };

    @Override
    public void onCancel() {
        finish();
    }

    /**
     * Completes the refresh only while one is running, so calling it when idle has no effect.
     */
    public void finishRefresh() {
        if (mRefreshLayout != null && mRefreshLayout.isRefreshRunning()) {
            mRefreshLayout.completeRefresh();
        }
    }

}
