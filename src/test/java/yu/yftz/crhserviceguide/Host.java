package yu.yftz.crhserviceguide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Router;
import standin.StandInServer;
import standin.Store;
import unnamed.AppSession;
import unnamed.Md5Util;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;

/**
 * What the tests and the start driver need from the Robolectric host: waiting while the app's
 * background calls reach the stand-in server, following the app from screen to screen, and
 * pictures of a screen.
 */
public final class Host {

    private Host() {
    }

    /** The app's statics (SpHelper, AppSession) outlive a test: a job starts logged out. */
    public static void loggedOut() {
        AppSession.logout(RuntimeEnvironment.getApplication());
        AppSession.userInfo = new UserInfoBean();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds of real time. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** How long the stand-in server must have had no request for the app's calls to count as come back. */
    static final long QUIET_MS = 150;

    /**
     * Runs the main looper until the stand-in server has had no request for QUIET_MS since this
     * call: the app's calls, and the calls their answers start, have come back and been handled.
     */
    public static void quiet() {
        long from = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - Math.max(from, Router.lastBusy()) >= QUIET_MS);
    }

    /** Waits until the activity starts another one, and opens that one as Android would. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("[host] " + from.getClass().getSimpleName() + " asked for " + intent);
                return false;
            }
            return (next[0] = intent) != null;
        });
        return open(next[0]);
    }

    /** Opens the activity that the intent names, through its whole start (create, start, resume). */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A user with this phone and password, registered at the stand-in server and logged in
     * through the app's own LoginActivity, as a person would: the saved account and token are then
     * where the app reads them. Returns the screen the log-in opened (MainActivity).
     */
    public static Activity signIn(String phone, String password) {
        post("user/code?phone=" + phone + "&action=register", null);
        // the password goes out hashed as the app's RegisterPresenter sends it
        String hashed = Md5Util.md5(password + password.substring(password.length() - 3));
        post("user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + hashed
                + "\",\"code\":\"" + Store.lastCode(phone, "register") + "\"}");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(password);
        login.findViewById(R.id.activity_login_login).performClick();
        return follow(login);
    }

    /** A plain request to the stand-in server (a GET, or a POST of the JSON body); the reply's text. */
    public static String post(String path, String json) {
        return post(null, path, json);
    }

    /** The same with the token (when not null) in the Authorization header, as the app sends it. */
    public static String post(String token, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.start() + path).openConnection();
            if (token != null) {
                c.setRequestProperty("Authorization", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                return in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Draws the activity's window into target/screens/NAME.png and returns the file. Needs
     * @GraphicsMode(NATIVE), which only StartDriver uses (surefire's default includes skip it): a
     * test class in another graphics mode gets another Robolectric sandbox, and App.onCreate can't
     * load its native libraries into a second class loader of the same JVM.
     */
    public static File shot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
