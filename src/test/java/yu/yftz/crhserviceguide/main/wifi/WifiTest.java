package yu.yftz.crhserviceguide.main.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.HomeSteps;

/** The train's Wi-Fi from the home screen: traffic packages, the remaining traffic, redeem codes. */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    private static List<JsonObject> ordersOf(String phone) {
        long me = Store.get().userByPhone(phone).get("id").getAsLong();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject order : Store.get().table("orders").values()) {
            if (order.get("userId").getAsLong() == me) {
                out.add(order);
            }
        }
        return out;
    }

    /**
     * The Wi-Fi screen lists the packages on sale for Android, shows the traffic left (300M to
     * start with), redeems a code once (an empty code is refused first) and adds its 1G; buying a
     * package needs a way to pay and a package, then makes an unpaid order of it. Without a Wi-Fi
     * network name the screen still opens.
     */
    @Test
    public void packagesCodesAndOrder() {
        Activity main = HomeSteps.home("上海市", "13900003021");
        TextView homeSurplus = main.findViewById(R.id.tv_wifi_num);
        HomeSteps.waitFor(() -> "300M".contentEquals(homeSurplus.getText()));
        HomeSteps.tap(main.findViewById(R.id.main_wifi));
        Activity wifi = Host.follow(main);
        RecyclerView packages = wifi.findViewById(R.id.wifi_recyclerview);
        TextView surplus = wifi.findViewById(R.id.wifi_number);
        HomeSteps.waitFor(() -> packages.getAdapter().getItemCount() == 4 && "300M".contentEquals(surplus.getText()));
        assertEquals("[100M, 500M, 1G, 3G]", HomeSteps.shown(packages, R.id.item_wifi_number).toString());

        EditText code = wifi.findViewById(R.id.et_code);
        HomeSteps.tap(wifi.findViewById(R.id.tv_check_code));
        assertEquals("请输入优惠码", ShadowToast.getTextOfLatestToast());
        code.setText("TL2024GIFT");
        HomeSteps.tap(wifi.findViewById(R.id.tv_check_code));
        HomeSteps.waitFor(() -> "1G".contentEquals(surplus.getText()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        HomeSteps.tap(wifi.findViewById(R.id.tv_check_code));
        HomeSteps.waitFor(() -> "优惠码已被使用".equals(ShadowToast.getTextOfLatestToast()));

        HomeSteps.tap(wifi.findViewById(R.id.tv_pay));
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        HomeSteps.tap(wifi.findViewById(R.id.wifi_pay_zhi));
        HomeSteps.tap(wifi.findViewById(R.id.tv_pay));
        assertEquals("请选择流量套餐", ShadowToast.getTextOfLatestToast());
        HomeSteps.tap(packages.getChildAt(1));
        HomeSteps.tap(wifi.findViewById(R.id.tv_pay));
        HomeSteps.waitFor(() -> ordersOf("13900003021").size() == 1);
        JsonObject order = ordersOf("13900003021").get(0);
        assertEquals("[5, 0, 10]", "[" + order.get("type") + ", " + order.get("state") + ", " + order.get("fee") + "]");
        assertEquals("列车WiFi流量500M", order.getAsJsonArray("goodsItems").get(0).getAsJsonObject().get("resourceName").getAsString());

        // a phone whose connection info has no network name opens the screen too (Robolectric's
        // WifiManager makes up a connection info in place of null)
        wifi.finish();
        shadowOf((WifiManager) main.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setConnectionInfo(new WifiInfo() {
                    @Override
                    public String getSSID() {
                        return null;
                    }
                });
        HomeSteps.tap(main.findViewById(R.id.main_wifi));
        Activity again = Host.follow(main);
        assertEquals("", ((TextView) again.findViewById(R.id.wifi_name)).getText().toString());
    }

    /** In Hong Kong the home screen's Wi-Fi box explains the train's Wi-Fi instead of selling traffic. */
    @Test
    public void hongKongWifiBox() {
        Activity main = HomeSteps.home("香港", "13900003022");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what was started before
        }
        HomeSteps.tap(main.findViewById(R.id.main_wifi));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        HomeSteps.tap(dialog.findViewById(R.id.dialog_hk_wifi_ok));
        assertFalse(dialog.isShowing());
    }
}
