package yu.yftz.crhserviceguide.my.collect;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import org.robolectric.shadows.ShadowLooper;

import unnamed.SpHelper;

import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.my.my.MyActivity;

/** Steps the "my (2)" tests share: taps, texts, and the way from MainActivity to the my page. */
public final class My2Steps {

    private My2Steps() {
    }

    /** A tap, then the main loop runs as between two taps of a person. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** MainActivity's "我的" opens the my page. */
    public static Activity myPage(Activity main) {
        tap(main, R.id.activity_main_user);
        Activity my = Host.follow(main);
        assertEquals(MyActivity.class, my.getClass());
        return my;
    }

    /** A POST of the JSON body to the stand-in server as the logged-in user (his saved token); the reply's text. */
    public static String authPost(String path, String json) {
        return Host.post(SpHelper.getInstance().getString("token", ""), path, json);
    }

    /** A GET as the logged-in user; the reply's text. */
    public static String authGet(String path) {
        return authPost(path, null);
    }

    /** Taps a row of a screen and opens the screen it starts. */
    public static Activity open(Activity from, int id) {
        tap(from, id);
        return Host.follow(from);
    }
}
