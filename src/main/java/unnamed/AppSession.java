/*
 * Keeps the app's login session in static fields that other classes read and write directly, such
 * as AppSession.fee set by WifiPresenterImpl, and clears the stored login state on logout.
 */
package unnamed;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import yu.yftz.crhserviceguide.bean.GuideDetailsBean;
import yu.yftz.crhserviceguide.bean.TripOrderBean;
import yu.yftz.crhserviceguide.bean.UserInfoBean;

public class AppSession {

    public static boolean loggedIn = false;

    public static UserInfoBean userInfo = new UserInfoBean();

    public static String lastAccount = "";

    /**
     * Read from preferences once, when the class first loads, not on each access.
     */
    public static long userId = SpHelper.getInstance().getLong("user_id");

    public static TripOrderBean tripOrder;

    public static GuideDetailsBean.GuideServicesBean guideService;

    public static String selectedOrderNo;

    public static double fee;

    /**
     * The push alias is cleared with the current userId first, because userId is reset to -1
     * further down.
     */
    public static void logout(Context context) {
        // 极光清除别名
        JPushInterface.setAlias(context, (int) userId, "");
        SpHelper.getInstance().put("loging_tag", false);
        SpHelper.getInstance().put("token", "");
        selectedOrderNo = null;
        TrainIdStore.clearTrainId();
        userId = -1L;
        LogoutHelper.logout();
        AccountPrefs.saveToken("");
    }
}
