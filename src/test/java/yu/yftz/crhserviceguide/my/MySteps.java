package yu.yftz.crhserviceguide.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongConsumer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.Store;
import unnamed.SpHelper;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;

/** What the "my" jobs share: server calls as the logged-in app makes them, screens and their texts. */
final class MySteps {

    private MySteps() {
    }

    /** A call to the stand-in server with the token the app holds; the reply's "data" (or the whole reply when it failed). */
    static JsonElement api(String path, String json) {
        return api(SpHelper.getInstance().getString("token", ""), path, json);
    }

    static JsonElement api(String token, String path, String json) {
        JsonObject reply = new JsonParser().parse(Host.post(token, path, json)).getAsJsonObject();
        return reply.get("code").getAsInt() == 200 ? reply.get("data") : reply;
    }

    /** Another user, registered and logged in at the server only: his access token. */
    static String otherUser(String phone) {
        Host.post("user/code?phone=" + phone + "&action=register", null);
        Host.post("user/register", "{\"phone\":\"" + phone + "\",\"password\":\"pw\",\"code\":\""
                + Store.lastCode(phone, "register") + "\"}");
        String login = Host.post("user/login", "{\"phone\":\"" + phone + "\",\"password\":\"pw\"}");
        return new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
    }

    /**
     * Runs the body while the logged-in user has published a visit video of this title (its id is
     * handed to the body), then takes the video away again, so other areas' lists stay as they were.
     */
    static void withVideo(String title, LongConsumer body) {
        long id = api("resources/r/video/add", "{\"title\":\"" + title + "\",\"videoId\":\"vid-" + title.hashCode()
                + "\",\"uploadClassType\":0}").getAsLong();
        try {
            body.accept(id);
        } finally {
            Store.get().table("home_visits").remove(id);
        }
    }

    static String orderNo(JsonElement created) {
        return created.getAsJsonObject().get("orderNo").getAsString();
    }

    /** A hotel order (state 0) for one night in room 10101 from today. */
    static String hotelOrder() {
        long now = System.currentTimeMillis();
        String nights = "\"startTime\":" + now + ",\"endTime\":" + (now + 86400000L);
        return orderNo(api("order/create", "{\"type\":\"6\"," + nights + ",\"items\":[{\"resourceId\":10101,\"count\":1,"
                + "\"type\":5," + nights + ",\"contactName\":\"张三\"}]}"));
    }

    /** A guide order (state 0): guide 1's city tour for `days` days from tomorrow. */
    static String guideOrder(int days) {
        long now = System.currentTimeMillis();
        return orderNo(api("order/create", "{\"type\":\"0\",\"guideId\":1,\"startTime\":" + (now + 86400000L) + ",\"endTime\":"
                + (now + 2 * 86400000L) + ",\"items\":[{\"resourceId\":1,\"count\":" + days + ",\"type\":1}]}"));
    }

    /** The user's order as the server keeps it. */
    static JsonObject order(String orderNo) {
        for (JsonObject o : Store.get().table("orders").values()) {
            if (orderNo.equals(o.get("orderNo").getAsString())) {
                return o;
            }
        }
        return null;
    }

    static JsonObject user(String phone) {
        return Store.get().userByPhone(phone);
    }

    /** Waits until the activity starts another one and opens it through its whole start; its controller. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) {
        Intent[] next = new Intent[1];
        Host.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        try {
            Class<T> type = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            return Robolectric.buildActivity(type, next[0]).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the app's background calls come back. */
    static void settle() {
        Host.quiet();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A tap, then the main loop runs (the app's click listener takes one tap per loop turn). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        Host.waitUntil(() -> true);
    }

    /** The view of the order screen's page that this fragment class shows. */
    static View page(Activity orders, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) orders).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The texts of every view with this id under the root, in order (one per order card, row ...). */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    /** The card (a child of the list) that shows the text. */
    static View card(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card with " + text);
    }

    static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** MyActivity, as the logged-in user opens it from the home screen. */
    static ActivityController<Activity> myPage(Activity main) {
        click(main, R.id.activity_main_user);
        ActivityController<Activity> my = next(main);
        settle();
        return my;
    }
}
