/*
 * Application subclass that runs the process-wide startup in onCreate: local database, native
 * libraries, video HTTP clients, push, IM, analytics, sharing and image loading. Every process
 * gets this shared setup, but the chat UI kit, notification toggle, feature switch and AV chat are
 * set up only in the main process. Static fields expose the application context, the instance, the
 * status bar height and a lazily built Dagger component. The instance also keeps a set of open
 * activities and one mutable current-location bean.
 */
package yu.yftz.crhserviceguide;

import android.app.Application;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.aliyun.common.httpfinal.QupaiHttpFinal;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashSet;
import java.util.Set;

import org.litepal.LitePalApplication;

import unnamed.ImageConfigBuilder;
import unnamed.ImageErrorListener;
import unnamed.AppComponent;
import unnamed.DaggerAppComponent;
import unnamed.AppModule;
import unnamed.NetModule;
import unnamed.AVChatLogInitializer;
import unnamed.DemoCache;
import unnamed.FeatureSwitch;
import unnamed.NimSdkOptions;
import unnamed.AccountPrefs;
import unnamed.NotificationSettings;
import unnamed.UiKitConfig;
import unnamed.LocationProvider;
import unnamed.ChatInitializer;
import unnamed.SpHelper;
import unnamed.ActivityLifecycleTracker;
import unnamed.ServiceBootstrap;

import yu.yftz.crhserviceguide.bean.CurrentLocationBean;
import yu.yftz.crhserviceguide.launch.LaunchActivity;

public class App extends Application {

    /**
     * Built lazily by getAppComponent; being public, it can also be assigned directly.
     */
    public static AppComponent appComponent;
    public static int statusBarHeight;
    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    private static Context appContext;
    /**
     * Assigned during onCreate; null before that runs.
     */
    private static App instance;
    public static boolean initialized = false;
    private CurrentLocationBean currentLocation;

    /**
     * Created on the first addActivity; being a set, adding the same activity twice keeps one
     * entry.
     */
    private Set<AppCompatActivity> activities;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePalApplication.initialize(this);
        // System.loadLibrary throws UnsatisfiedLinkError if any of these libraries is missing,
        // which aborts the rest of onCreate.
        loadNativeLibs();
        appContext = getApplicationContext();
        // Computed once and cached in a static field; it is 0 when the platform dimen is not
        // found.
        statusBarHeight = getStatusBarHeight(this);
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        com.aliyun.vod.common.httpfinal.QupaiHttpFinal.getInstance().initOkHttpFinal();

        ServiceBootstrap.getInstance().init(this);
        DemoCache.setContext(this);
        // The push SDK starts only when the stored "push" flag is true, with true passed as the
        // fallback when it was never saved.
        if (SpHelper.getInstance().getBoolean("push", true)) {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(this);
        }
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());

        // buildLoginInfo returns null when the saved account or token is empty.
        NIMClient.init(this, buildLoginInfo(), NimSdkOptions.getOptions(this));
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, (String) null);
        PlatformConfig.setWeixin(WX_APP_ID, "YOUR_WX_APP_SECRET");

        // instance is assigned only here, after the SDK calls above, so getInstance, and
        // getAppComponent (which passes instance to AppModule), see null if they are reached
        // before this line.
        instance = this;

        // The error listener is empty, so image loading errors are ignored.
        ImageConfigBuilder.newBuilder().setMode(0).setDebug(false).setErrorListener(new ImageErrorListener() {
            @Override
            public void onError(Exception e) {
            }
        }).build();

        // Other processes stop after the shared SDK setup above.
        if (NIMUtil.isMainProcess(this)) {
            // 初始化UIKit模块
            initNimUi();
            NIMClient.toggleNotification(NotificationSettings.isNotificationEnabled());
            FeatureSwitch.getInstance().setEnabled(true);
            initAvChat();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static synchronized App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        // The first caller builds the component from the current instance and a new NetModule;
        // every later call returns that same object.
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(instance))
                    .httpModule(new NetModule())
                    .build();

        }
        return appComponent;
    }

    /**
     * 加载so文件
     */
    private void loadNativeLibs() {
        System.loadLibrary("fdk-aac");
        System.loadLibrary("live-openh264");
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
        System.loadLibrary("FaceAREngine");
        System.loadLibrary("AliFaceAREngine");
    }


    public void addActivity(AppCompatActivity activity) {
        if (activities == null) {
            activities = new HashSet<>();
        }
        activities.add(activity);
    }

    public void removeActivity(AppCompatActivity activity) {
        // No-op before any activity has been added.
        if (activities != null) {
            activities.remove(activity);
        }
    }

    private void initNimUi() {
        // init NimUIKit module
        NimUIKit.init(this);

        // 设置地理位置提供者
        NimUIKit.setLocationProvider(new LocationProvider());
        ChatInitializer.init();
        UiKitConfig.init();
    }

    private void initAvChat() {
        // The logout override is empty, so AV chat logout requests do nothing here.
        AVChatOptions avChatOptions = new AVChatOptions() {
            @Override
            public void logout(Context context) {
            }
        };
        // These fields are filled in before the options are handed to AVChatKit.init.
        avChatOptions.entranceActivity = LaunchActivity.class;
        avChatOptions.notificationIconRes = R.mipmap.ic_launcher;
        AVChatKit.init(avChatOptions);

        AVChatLogInitializer.init();

        // Both providers delegate to the chat UI kit helpers, so AV chat shows the same user and
        // team names as the chat screens.
        AVChatKit.setUserInfoProvider(new IUserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return NimUIKit.getUserInfoProvider().getUserInfo(account);
            }

            @Override
            public String getUserDisplayName(String account) {
                return UserInfoHelper.getUserDisplayName(account);
            }
        });

        AVChatKit.setTeamDataProvider(new ITeamDataProvider() {
            @Override
            public String getDisplayNameWithoutMe(String teamId, String account) {
                return TeamHelper.getDisplayNameWithoutMe(teamId, account);
            }

            @Override
            public String getTeamMemberDisplayName(String teamId, String account) {
                return TeamHelper.getTeamMemberDisplayName(teamId, account);
            }
        });
    }

    private LoginInfo buildLoginInfo() {
        String account = AccountPrefs.getAccount();
        String token = AccountPrefs.getToken();
        // When both values are present, the account is cached lowercased in DemoCache, while the
        // LoginInfo keeps its original case.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            return null;
        } else {
            DemoCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        }
    }


    /**
     * @param context
     * @return 得到状态栏的高度
     */
    private int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's status_bar_height dimen by name; getIdentifier returns 0 when
        // it is absent, and then result stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public CurrentLocationBean getCurrentLocation() {
        // Created on demand so callers never get null, and it is the same object that setLocation
        // changes.
        if (currentLocation == null) {
            currentLocation = new CurrentLocationBean();
        }
        return currentLocation;
    }

    public void setLocation(String city, String lonLat) {
        // Updates the shared bean in place rather than replacing it, so references already taken
        // from getCurrentLocation see the new city and lonLat.
        if (currentLocation == null) {
            currentLocation = new CurrentLocationBean();
        }
        currentLocation.setCity(city);
        currentLocation.setLonLat(lonLat);
    }
}
