/*
 * Opens a product or store page in another installed app, after checking whether that app is
 * present. Package names come from a static list that isAppInstalled fills on the first call and
 * reuses afterwards, so apps installed later are not seen while the list is non-empty. Each opener
 * returns at once on empty input, builds an ACTION_VIEW intent bound to the target package, and
 * adds FLAG_ACTIVITY_NEW_TASK so a non-Activity context can start it. Any exception is caught and
 * printed. Product links fall back to WebActivity when the app is missing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.store.activity.WebActivity;

/**
 * 打开第三方App(淘宝等)
 *
 */
public class ShopAppLauncher {
    /**
     * 已安装应用列表
     */
    private static List<String> installedPackages;

    /**
     * 判断某个 app 是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {

        // The list is rebuilt whenever it is null or empty, so a device that returns no packages
        // is queried again on each call.
        if (installedPackages != null && !installedPackages.isEmpty()) {
            return installedPackages.contains(packageName);
        } else {
            PackageManager pm = context.getPackageManager();

            List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
            installedPackages = new ArrayList<String>();

            if (packageInfos != null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String packageName1 = packageInfos.get(i).packageName;

                    installedPackages.add(packageName1);
                }
            }
            return installedPackages.contains(packageName);
        }


    }

    /**
     * 应用宝
     */
    public static void openAppInTencentMarket(Context mContext, String appPackage) {

        try {

            if (TextUtils.isEmpty(appPackage)) {
                return;
            }

            String packageName = "com.tencent.android.qqdownloader";//应用宝包名

            if (!isAppInstalled(mContext, packageName)) {

                // Without the market app nothing is opened; only a message is shown through
                // ToastUtils.
                ToastUtils.show("应用宝未安装");
                return;
            }

            Uri uri = Uri.parse("market://details?id=" + appPackage);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开淘宝商品页面
     */
    public static void openTaobaoUrl(Context mContext, String appUrl) {

        try {

            if (TextUtils.isEmpty(appUrl)) {
                return;
            }

            String packageName = "com.taobao.taobao";

            if (!isAppInstalled(mContext, packageName)) {

                WebActivity.start(mContext,appUrl);
                return;
            }

            appUrl = appUrl.replace("https","taobao");
            Uri uri = Uri.parse(appUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 京东Url转跳
     */
    public static void openJingdongGoods(Context mContext, String appUrl) {

        try {

            if (TextUtils.isEmpty(appUrl)) {
                return;
            }

            String packageName = "com.jingdong.app.mall";

            if (!isAppInstalled(mContext, packageName)) {

                WebActivity.start(mContext, appUrl);
                return;
            }

            // The goods id is the last path segment before ".html?" (or ".html" when there is no
            // query), e.g. ".../100012.html?a=1" gives "100012". Without ".html", the web page
            // is opened instead.
            int htmlIndex = appUrl.indexOf(".html?");
            if (htmlIndex < 0) {
                htmlIndex = appUrl.indexOf(".html");
            }
            if (htmlIndex < 0) {
                WebActivity.start(mContext, appUrl);
                return;
            }
            String sub = appUrl.substring(0, htmlIndex);

            // With no slash before .html, lastIndexOf gives -1 and the whole prefix becomes the
            // id.
            String goodsId = sub.substring(sub.lastIndexOf("/") + 1);

            // Logged at error level through AppLogger, so it appears only when that logger is
            // enabled.
            AppLogger.error("goodsId: " + goodsId);

            // The goods id goes in as skuId inside the JSON params value of the openApp.jdMobile
            // deep link.
            String url = "openApp.jdMobile://virtual?params={\"category\":\"jump\",\"des\":\"productDetail\",\"skuId\":\"" + goodsId + "\",\"sourceType\":\"JSHOP_SOURCE_TYPE\",\"sourceValue\":\"JSHOP_SOURCE_VALUE\"}";

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
