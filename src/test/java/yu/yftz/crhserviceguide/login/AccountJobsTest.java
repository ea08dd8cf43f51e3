package yu.yftz.crhserviceguide.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.launch.LaunchActivity;
import yu.yftz.crhserviceguide.login.forgetpassword.ForgetPasswordActivity;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.login.register.RegisterActivity;
import yu.yftz.crhserviceguide.login.updatepassword.UpdatePasswordActivity;
import yu.yftz.crhserviceguide.login.verify.VerificationActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.main.wifi.WifiActivity;

/** The account jobs, each started from the screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void server() {
        // Started once for the class; every call these screens make goes to it.
        StandInServer.start();
    }

    @Before
    public void loggedOut() {
        // Tests also call this method partway through, to drop the session they have just made.
        Host.loggedOut();
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap; the main loop then runs, as between two taps of a person (the bindings take one tap per pass). */
    static Activity click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** MainActivity's "我的" while logged out leads to the log-in screen. */
    static Activity loginFromMain() {
        Activity main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Host.follow hands back the screen that the tap started.
        Activity login = Host.follow(click(main, R.id.activity_main_user));
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    static Activity logIn(Activity login, String phone, String password) {
        type(login, R.id.activity_login_username, phone);
        type(login, R.id.activity_login_password, password);
        return click(login, R.id.activity_login_login);
    }

    /** What the countdown shows. */
    static String shown(View count) {
        // The count widget's first child holds its text, such as "60s" or "重新获取".
        return ((TextView) ((ViewGroup) count).getChildAt(0)).getText().toString();
    }

    /** The screen opened no other screen (permission requests aside). */
    static void assertNoScreen(Activity screen) {
        Intent next;
        // As in the launch test, only intents with a component count as opened screens.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            assertNull(next.getComponent());
        }
    }

    /** Waits until a toast with this text shows. */
    static void toast(String text) {
        // Polls instead of asserting at once, since a toast that follows a server reply can come
        // after the tap returns.
        Host.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithTheServersCodeThenLogIn() {
        String phone = "13900002001";
        // The sign-up starts from the log-in screen, reached as a logged-out user would reach it.
        Activity login = loginFromMain();
        Activity register = Host.follow(click(login, R.id.activity_login_sign_up_now));
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.activity_register_username, phone);
        Activity verify = Host.follow(click(register, R.id.activity_register_next));
        assertTrue(verify instanceof VerificationActivity);
        // Opening the verification screen sends the code; the wait covers the server's reply.
        Host.waitUntil(() -> Store.lastCode(phone, "register") != null);
        type(verify, R.id.activity_verify_code, Store.lastCode(phone, "register"));
        type(verify, R.id.activity_verify_psw, "abc12345");
        assertTrue(Host.follow(click(verify, R.id.activity_verify_next)) instanceof MainActivity);
        assertEquals(phone, AppSession.userInfo.getPhone());

        loggedOut();
        login = loginFromMain();
        // A wrong password is refused first; the right one on the same screen then opens
        // MainActivity.
        logIn(login, phone, "abc99999");
        toast("密码错误");
        assertTrue(Host.follow(logIn(login, phone, "abc12345")) instanceof MainActivity);
        // saved where LaunchActivity and CommonSubscriber read them; the profile came with that token
        SpHelper sp = SpHelper.getInstance();
        assertTrue(sp.getBoolean("loging_tag", false));
        // The token is saved with the "Bearer " prefix.
        assertTrue(sp.getString("token", "").startsWith("Bearer "));
        // expiresIn holds the server's token lifetime in seconds.
        assertEquals(Store.ACCESS_TOKEN_SECONDS, sp.getInt("expiresIn"));
        // token_time holds the log-in moment in milliseconds, so it must lie within a minute of
        // now.
        assertTrue(System.currentTimeMillis() - sp.getLong("token_time") < 60_000);
        assertEquals(AppSession.userId, sp.getLong("user_id"));
        assertEquals(phone, AppSession.userInfo.getPhone());
    }

    @Test
    public void forgetThePasswordAndSetANewOne() {
        String phone = "13900002002";
        // The account must exist before its password can be reset.
        Host.signIn(phone, "abc12345");
        loggedOut();
        Activity login = loginFromMain();
        Activity forget = Host.follow(click(login, R.id.activity_login_forget_password));
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.activity_forget_username, phone);
        click(forget, R.id.activity_forget_code_get);
        // Waits for the success toast before reading the code, which reaches Store only when it is
        // sent.
        Host.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Codes for this job are stored under the action "forget".
        type(forget, R.id.activity_forget_code, Store.lastCode(phone, "forget"));
        Activity update = Host.follow(click(forget, R.id.activity_forget_submit));
        assertTrue(update instanceof UpdatePasswordActivity);
        // The update screen reuses the forget screen's ids: the username field takes the new
        // password and the code field takes its repeat.
        type(update, R.id.activity_forget_username, "new12345");
        type(update, R.id.activity_forget_code, "new12345");
        assertTrue(Host.follow(click(update, R.id.activity_forget_submit)) instanceof MainActivity);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        login = loginFromMain();
        // After the reset, the old password is refused and only the new one logs in.
        logIn(login, phone, "abc12345");
        toast("密码错误");
        assertTrue(Host.follow(logIn(login, phone, "new12345")) instanceof MainActivity);
    }

    @Test
    public void anExpiredTokenIsRefreshedAtLaunch() {
        String phone = "13900002003";
        Host.signIn(phone, "abc12345");
        SpHelper sp = SpHelper.getInstance();
        String oldToken = sp.getString("token", "");
        String oldRefresh = sp.getString("refresh_token", "");
        // Only the access token is expired here; the refresh token stays valid, unlike in
        // LaunchTest's refused case.
        Store.expireToken(oldToken);
        // Setting the saved time back one token lifetime makes the launch treat the token as due
        // for a refresh.
        sp.put("token_time", System.currentTimeMillis() - Store.ACCESS_TOKEN_SECONDS * 1000L);
        // Guide already seen, so the launch leads to MainActivity.
        sp.put("v1.0.0_loaded", true);
        // A blank profile, so the wait below can see it loaded with the new token.
        AppSession.userInfo = new UserInfoBean();
        // a new process: LaunchActivity checks the token on its first start only
        ReflectionHelpers.setStaticField(LaunchActivity.class, "firstLaunch", true);

        Activity launch = Host.open(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        // The wait ends only once a new token is saved and the profile has been read with it.
        Host.waitUntil(() -> !oldToken.equals(sp.getString("token", "")) && phone.equals(AppSession.userInfo.getPhone()));
        // The refresh also hands out a new refresh token.
        assertNotEquals(oldRefresh, sp.getString("refresh_token", ""));
        assertTrue(System.currentTimeMillis() - sp.getLong("token_time") < 60_000);
        // Runs out the countdown that starts after the refresh.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(Host.follow(launch) instanceof MainActivity);
    }

    @Test
    public void aGatedScreenAsksForTheLogIn() {
        String phone = "13900002004";
        Host.signIn(phone, "abc12345");
        loggedOut();
        Activity main = Host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The Wi-Fi screen opens without a log-in; only its pay button is gated.
        Activity wifi = Host.follow(click(main, R.id.main_wifi));
        assertTrue(wifi instanceof WifiActivity);
        // Logged out, the pay tap leads to the log-in screen.
        Activity login = Host.follow(click(wifi, R.id.tv_pay));
        assertTrue(login instanceof LoginActivity);
        assertTrue(Host.follow(logIn(login, phone, "abc12345")) instanceof MainActivity);
        // logged in, the same tap goes on to the payment's own checks
        click(wifi, R.id.tv_pay);
        // With no payment method chosen, the tap opens no screen and only shows a toast.
        assertNoScreen(wifi);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theChecksTheScreensMake() {
        String phone = "13900002005";
        Activity login = loginFromMain();
        // "abc12" has five characters, too short for a password.
        logIn(login, phone, "abc12");
        toast("密码长度不足");
        // An empty phone is refused together with the password.
        logIn(login, "", "abc12345");
        toast("请输入手机号和密码");

        Activity register = Host.follow(click(login, R.id.activity_login_sign_up_now));
        // With the phone field empty, the phone-format toast shows at once and no screen opens.
        click(register, R.id.activity_register_next);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNoScreen(register);
        type(register, R.id.activity_register_username, phone);
        Activity verify = Host.follow(click(register, R.id.activity_register_next));
        Host.waitUntil(() -> Store.lastCode(phone, "register") != null);
        // "12345678" has digits only, so it breaks the letters-and-digits rule and is refused at
        // once.
        type(verify, R.id.activity_verify_psw, "12345678");
        click(verify, R.id.activity_verify_next);
        assertEquals("密码必须由6-15位的字母和数字组成", ShadowToast.getTextOfLatestToast());
        // Picks a six-digit code that differs from the one sent, so the server must refuse it.
        String wrong = Store.lastCode(phone, "register").equals("000000") ? "111111" : "000000";
        type(verify, R.id.activity_verify_code, wrong);
        type(verify, R.id.activity_verify_psw, "abc12345");
        click(verify, R.id.activity_verify_next);
        toast("验证码错误");
        assertNoScreen(verify);

        Activity forget = Host.open(new Intent(login, ForgetPasswordActivity.class));
        // Asking for a code with no phone entered gives the phone-format toast.
        click(forget, R.id.activity_forget_code_get);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.activity_forget_username, phone);
        // With a phone but no code, the submit is refused.
        click(forget, R.id.activity_forget_submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNoScreen(forget);

        Activity update = Host.open(new Intent(forget, UpdatePasswordActivity.class)
                .putExtra("phone", phone).putExtra("code", "000000"));
        type(update, R.id.activity_forget_username, "abc12345");
        // The two entries differ only in their last digit.
        type(update, R.id.activity_forget_code, "abc12346");
        click(update, R.id.activity_forget_submit);
        assertEquals("前后两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(update, R.id.activity_forget_code, "abc12345");
        click(update, R.id.activity_forget_submit);
        // the phone has no account yet, so the server refuses the reset
        toast("该手机号未注册");
        assertNoScreen(update);
    }

    @Test
    public void theCodeCountdownBlocksASecondSend() {
        String phone = "13900002006";
        Activity verify = Host.open(new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class)
                .putExtra("phone", phone));
        Host.waitUntil(() -> Store.lastCode(phone, "register") != null);
        String first = Store.lastCode(phone, "register");
        View count = verify.findViewById(R.id.count_widght_current_layout);
        // The get-code button hides while the countdown shows in its place.
        assertEquals(View.GONE, verify.findViewById(R.id.activity_verify_get_code).getVisibility());
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("60s", shown(count));

        // The count drops one per second: 60 seconds less 59 reads "1s".
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("1s", shown(count));
        // A tap while "1s" still shows must not send a code.
        count.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // a send while counting would make a new code (a new string even with the same digits)
        assertTrue(first == Store.lastCode(phone, "register"));

        // Two more seconds end the countdown, and the widget offers a new send.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("重新获取", shown(count));
        // Now a tap does send a new code, and the countdown restarts at 60s.
        count.performClick();
        Host.waitUntil(() -> first != Store.lastCode(phone, "register"));
        assertEquals("60s", shown(count));
    }
}
