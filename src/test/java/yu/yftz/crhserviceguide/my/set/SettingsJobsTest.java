/*
 * Runs the settings jobs from the my page of a signed-in user: changing the password with a code,
 * changing the phone with a code sent to the new number, feedback, log out, the about screen's
 * server switch, the video autoplay choice and the agreement pages. Before each test the app is
 * logged out, and `settings` signs in again, so the tests do not share a session. Some screens are
 * opened straight from an Intent for SettingActivity instead of through the my page.
 */
package yu.yftz.crhserviceguide.my.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.myPage;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.open;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.tap;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.text;
import static yu.yftz.crhserviceguide.my.collect.My2Steps.type;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import unnamed.PrefsHelper;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.my.set.feedback.FeedBackActivity;
import yu.yftz.crhserviceguide.my.set.userset.UpdatePasswordActivityUserSet;
import yu.yftz.crhserviceguide.my.set.userset.UpdatePhoneSuccessActivity;
import yu.yftz.crhserviceguide.my.set.userset.UpdatePwdSuccessActivity;
import yu.yftz.crhserviceguide.my.set.userset.VerifyCodeActivity;

/** The settings jobs, each opened from the my page's settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void loggedOut() {
        // Runs before every test, and the password test also calls it itself halfway through
        // before logging in again.
        Host.loggedOut();
    }

    static void toast(String text) {
        Host.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in and opens the settings from the my page. */
    static Activity settings(String phone, String password) {
        // The path is sign in, then the my page, then the settings row.
        return open(myPage(Host.signIn(phone, password)), R.id.my_set);
    }

    static Activity logIn(String phone, String password) {
        // Builds a fresh login screen each time and returns it, so the caller can either wait for
        // an error toast or follow it to the screen it starts.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.activity_login_username, phone);
        type(login, R.id.activity_login_password, password);
        tap(login, R.id.activity_login_login);
        return login;
    }

    @Test
    public void thePasswordChangedWithACodeLogsIn() {
        String phone = "13900011101";
        Activity userSet = open(settings(phone, "secret1101"), R.id.setting_user_set);
        assertEquals(phone, text(userSet, R.id.phone_number));
        Activity pwd = open(userSet, R.id.update_password);
        assertTrue(pwd instanceof UpdatePasswordActivityUserSet);
        tap(pwd, R.id.get_verify_code);
        toast("验证码已发送");
        // The code is read from the server's store for this phone and the "change" action, as if
        // taken from the SMS.
        type(pwd, R.id.bing_phone, Store.lastCode(phone, "change"));
        type(pwd, R.id.password_1, "newpass22");
        // Two different passwords are typed on purpose, to get the mismatch toast before the
        // matching pair is sent.
        type(pwd, R.id.password_2, "newpass23");
        tap(pwd, R.id.update_pws_confirm);
        toast("前后两次密码不一致");
        type(pwd, R.id.password_2, "newpass22");
        tap(pwd, R.id.update_pws_confirm);
        assertTrue(Host.follow(pwd) instanceof UpdatePwdSuccessActivity);

        loggedOut();
        logIn(phone, "secret1101");
        // The old password is refused after the change, and the new one leads to MainActivity.
        toast("密码错误");
        assertTrue(Host.follow(logIn(phone, "newpass22")) instanceof MainActivity);
    }

    @Test
    public void thePhoneChangedWithACodeSentToTheNewOne() {
        String phone = "13900011102";
        String newPhone = "13900011112";
        Activity change = open(open(settings(phone, "secret1102"), R.id.setting_user_set), R.id.user_set_update_phone);
        tap(change, R.id.update_phone_next);
        // Tapping next with the number field empty is refused before any code is sent.
        toast("请输入手机号");
        type(change, R.id.phone_update, newPhone);
        Activity verify = open(change, R.id.update_phone_next);
        assertTrue(verify instanceof VerifyCodeActivity);
        tap(verify, R.id.code_verify_btn);
        toast("验证码已发送");
        // The code is the one sent to the new number, not the old one.
        String code = Store.lastCode(newPhone, "change");
        // Picks a wrong code that always differs from the real one: "111111" when the code is
        // "000000", otherwise "000000".
        type(verify, R.id.code_verify, code.equals("000000") ? "111111" : "000000");
        tap(verify, R.id.update_verify_code_confirm);
        toast("验证码错误");
        type(verify, R.id.code_verify, code);
        Activity done = open(verify, R.id.update_verify_code_confirm);
        assertTrue(done instanceof UpdatePhoneSuccessActivity);
        assertEquals("手机号已修改", text(done, R.id.update_pws_success_type));
        // Both the app's session and the server's user record now carry the new phone, and the
        // server record keeps the same user id.
        assertEquals(newPhone, AppSession.userInfo.getPhone());
        assertEquals(AppSession.userId, Store.get().userByPhone(newPhone).get("id").getAsLong());
    }

    @Test
    public void feedbackWithoutTextIsRefusedAndWithTextKept() {
        Activity feedback = open(settings("13900011103", "secret1103"), R.id.setting_user_feedback);
        assertTrue(feedback instanceof FeedBackActivity);
        tap(feedback, R.id.feed_back_submit);
        toast("内容不能为空");
        // spaces alone are refused by the screen's check too
        ShadowToast.reset();
        type(feedback, R.id.feed_back_edit, "   ");
        tap(feedback, R.id.feed_back_submit);
        toast("内容不能为空");
        // A refused submit leaves the screen open, while a kept one finishes it.
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.feed_back_edit, "希望增加夜间模式");
        tap(feedback, R.id.feed_back_submit);
        toast("提交成功");
        assertTrue(feedback.isFinishing());
        JsonObject kept = null;
        // Keeps the last feedback row of this user.
        for (JsonObject f : Store.get().table("my2_feedback").values()) {
            if (f.get("userId").getAsLong() == AppSession.userId) {
                kept = f;
            }
        }
        assertEquals("希望增加夜间模式", kept.get("content").getAsString());
    }

    @Test
    public void logOutReturnsTheAppToAGuest() {
        Activity main = Host.signIn("13900011104", "secret1104");
        Activity my = myPage(main);
        Activity settings = open(my, R.id.my_set);
        tap(settings, R.id.setting_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialog_logout_confirm));
        assertTrue(settings.isFinishing());
        assertFalse(SpHelper.getInstance().getBoolean("loging_tag", false));
        // The default "x" means this passes only if the token is stored as an empty string, not
        // merely missing.
        assertEquals("", SpHelper.getInstance().getString("token", "x"));
        // "我的" now asks to log in
        tap(main, R.id.activity_main_user);
        // With the login flag cleared, 我的 starts the login screen instead of the my page.
        assertTrue(Host.follow(main) instanceof LoginActivity);
    }
    @Test
    public void aboutShowsTheVersionAndQuickTapsSwitchTheServer() {
        Activity about = open(Host.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)), R.id.setting_about);
        assertEquals("1.0", text(about, R.id.vison_name));
        // the first tap starts the count, five more within a second each switch
        for (int i = 0; i < 6; i++) {
            // Six taps with no time passing between them: the first starts the count and the next
            // five complete the switch.
            tap(about, R.id.tv_temp);
        }
        toast("已切换至测试版，需重启app");
        // The switch is kept as the debug_mode preference.
        assertTrue(PrefsHelper.loadBoolean(about, "debug_mode", false));
    }

    @Test
    public void theVideoAutoplayChoiceShowsInTheSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        Activity settings = Host.open(intent);
        // 仅WiFi is the label shown before any choice has been made.
        assertEquals("仅WiFi", text(settings, R.id.setting_vedio_state));
        Activity video = open(settings, R.id.setting_video_set);
        tap(video, R.id.wifi_and_yidong);
        assertTrue(video.findViewById(R.id.wifi_and_yidong).isSelected());
        assertFalse(video.findViewById(R.id.only_wifi).isSelected());
        // A newly opened settings screen shows the new label, so the choice is saved rather than
        // held only by the video screen.
        assertEquals("移动网络和WiFi", text(Host.open(intent), R.id.setting_vedio_state));
        // Opening the video choice again from the first settings screen still shows the new option
        // selected.
        assertTrue(open(settings, R.id.setting_video_set).findViewById(R.id.wifi_and_yidong).isSelected());
    }

    @Test
    public void theAgreementsAreTheServersPages() {
        Activity list = open(Host.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)), R.id.setting_user_protocol);
        Activity policy = open(list, R.id.policy);
        assertEquals("隐私政策", text(policy, R.id.protocol_text));
        String url = shadowOf((WebView) policy.findViewById(R.id.protocol_web)).getLastLoadedUrl();
        assertEquals(StandInServer.baseUrl() + "policy", url);
        assertTrue(Host.post("policy", null).contains("<h3>隐私政策</h3>"));
        assertEquals("导游服务协议", text(open(list, R.id.guide), R.id.protocol_text));
    }
}
