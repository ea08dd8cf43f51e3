/*
 * Drives the app's own presenters against the test server and checks what their view receives and
 * what is left in SpHelper and AppSession. Each test starts logged out and signs in with its own
 * phone number, so state does not carry across tests. readUserInfo builds a UserInfoPresenter2 on
 * the app component's RetrofitHelper, attaches a recording Screen and blocks until the presenter
 * reports either success or a message. The token tests expire credentials in Store, check the 401
 * the view is shown, then check what the refresh or its failure leaves in SpHelper.
 */
package yu.yftz.crhserviceguide.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import unnamed.LoadingContract;
import unnamed.NicknameContract;
import unnamed.NicknameEditPresenter;
import unnamed.SpHelper;
import unnamed.UserInfoPresenter2;
import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;

/**
 * The data path as the app joins it: presenters built on the app's RetrofitHelper reach the
 * stand-in server through CommonSubscriber, and a 401 goes through RefreshTokenProtocol.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPathTest {

    /** Records what the presenters hand their view. */
    static class Screen implements LoadingContract.View2, NicknameContract.NicknameView {
        /**
         * Each entry is the code and the text joined by one space, so a 401 with its text shows in
         * toString as a one-element list like "[401 ...]", the exact form the token tests compare.
         */
        final List<String> messages = new ArrayList<>();
        /**
         * Set only by hideProgress; readUserInfo treats it as the success signal, since a failed
         * read reports through showMessage instead.
         */
        boolean loaded;
        /**
         * Filled by showNickname; aNicknamePostedShowsInTheNextRead waits for it to become
         * non-null as the sign that the post has returned.
         */
        String nickname;

        @Override
        public void showMessage(int code, String message) {
            // Records rather than displays, so a test can assert the exact code and text a failed
            // call produced.
            messages.add(code + " " + message);
        }

        @Override
        public void showToast(String toast) {
        }

        @Override
        public void showProgress() {
        }

        @Override
        public void hideProgress() {
            // Any hideProgress counts as loaded, so callers that need success also check the
            // messages list or the bean.
            loaded = true;
        }

        @Override
        public void showError(String msg) {
        }

        @Override
        public void showNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    @BeforeClass
    public static void server() {
        // One server for the whole class; every test uses its own phone number so rows in Store do
        // not collide.
        StandInServer.start();
    }

    @Before
    public void loggedOut() {
        // Clears any session a previous test left, so each test's sign-in is the only source of
        // the token.
        Host.loggedOut();
    }

    /** The profile read as LaunchActivity's presenter reads it. */
    static Screen readUserInfo() {
        // A fresh Screen per read, so loaded and messages describe this call alone.
        Screen screen = new Screen();
        UserInfoPresenter2 presenter = new UserInfoPresenter2(App.getAppComponent().getRetrofitHelper());
        presenter.attachView(screen);
        // The presenter writes what it reads into AppSession.userInfo, which the callers assert on
        // after this returns.
        presenter.start("", "");
        // Waits for either outcome, success through hideProgress or failure through showMessage,
        // so a rejected call returns here instead of waiting forever.
        Host.waitUntil(() -> screen.loaded || !screen.messages.isEmpty());
        return screen;
    }

    static String token() {
        // Reads the access token the sign-in stored in SpHelper; the default of an empty string is
        // what a logout leaves behind.
        return SpHelper.getInstance().getString("token", "");
    }

    @Test
    public void aCallReachesTheServerAndTheBeanHoldsItsData() {
        Host.signIn("13900002011", "abc12345");
        // A new bean, so every field checked below must have come from this read and not from an
        // earlier test.
        AppSession.userInfo = new UserInfoBean();
        assertTrue(readUserInfo().loaded);
        // The server's own row is the reference, so the checks show the bean holds the stored id
        // and nickname, not values the app made up.
        JsonObject row = Store.get().userByPhone("13900002011");
        assertEquals(row.get("id").getAsLong(), AppSession.userInfo.getId());
        assertEquals("13900002011", AppSession.userInfo.getPhone());
        assertEquals(row.get("nickname").getAsString(), AppSession.userInfo.getNickname());
    }

    @Test
    public void aNicknamePostedShowsInTheNextRead() {
        Host.signIn("13900002012", "abc12345");
        Screen edit = new Screen();
        // Built on the same RetrofitHelper as the read, so the write and the next read go through
        // the same client and token.
        NicknameEditPresenter presenter = new NicknameEditPresenter(App.getAppComponent().getRetrofitHelper());
        presenter.attachView(edit);
        presenter.saveProfile("车厢里的旅人", null);
        // showNickname is reached only once the post has come back; reading before that could
        // still see the old nickname.
        Host.waitUntil(() -> edit.nickname != null);
        // Cleared again so the nickname asserted next can only come from the read that follows the
        // post.
        AppSession.userInfo = new UserInfoBean();
        readUserInfo();
        assertEquals("车厢里的旅人", AppSession.userInfo.getNickname());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheNewOneStored() {
        Host.signIn("13900002013", "abc12345");
        String old = token();
        String oldRefresh = SpHelper.getInstance().getString("refresh_token", "");
        // Makes the server reject the current access token while the refresh token stays valid.
        Store.expireToken(old);
        // The failed call reaches the view as exactly one message: the 401 with its text.
        assertEquals("[401 认证失败]", readUserInfo().messages.toString());
        // The refresh runs after the 401 and finishes on its own schedule, so the test waits for
        // the stored token to change.
        Host.waitUntil(() -> !old.equals(token()));
        // The refresh token is replaced along with the access token, not kept.
        assertNotEquals(oldRefresh, SpHelper.getInstance().getString("refresh_token", ""));
        // The stored token_time must be fresh, within 60 seconds of now, so it marks the moment of
        // the refresh.
        assertTrue(System.currentTimeMillis() - SpHelper.getInstance().getLong("token_time") < 60_000);
        // the call is not repeated by the app; the next one goes out with the new token
        assertTrue(readUserInfo().loaded);
        // The successful retry read the same account as the sign-in, so the new token belongs to
        // that user.
        assertEquals("13900002013", AppSession.userInfo.getPhone());
    }

    @Test
    public void aRefreshThatFailsLogsOutAndOpensTheLogIn() {
        Host.signIn("13900002014", "abc12345");
        // Clears the activities started so far, so the next started activity read below is the one
        // the failed refresh opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // With both the access and the refresh token expired, the refresh after the 401 fails too.
        Store.expireToken(token());
        Store.expireToken(SpHelper.getInstance().getString("refresh_token", ""));
        assertEquals("[401 认证失败]", readUserInfo().messages.toString());
        // The toast follows the failed refresh, so the test waits for it before checking the
        // logout state.
        Host.waitUntil(() -> "用户信息已过期".equals(ShadowToast.getTextOfLatestToast()));
        // The default of true means this passes only if the logout actually wrote false to the
        // flag.
        assertFalse(SpHelper.getInstance().getBoolean("loging_tag", true));
        assertEquals("", token());
        // The log-in screen is what the failed refresh started, since earlier starts were cleared
        // before the call.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
