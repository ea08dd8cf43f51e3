package yu.yftz.crhserviceguide.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;
import standin.TrainRoutes;
import unnamed.Md5Util;
import unnamed.SpHelper;
import unnamed.TrainIdStore;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.train.activity.TicketsActivity;
import yu.yftz.crhserviceguide.train.activity.TrainListActivity;

/** What the train tests need from the host: opening, following and tapping the app's screens. */
final class TrainHost {

    private TrainHost() {
    }

    /** Every screen a test opened. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * Before a test: the stand-in server runs, and the app holds no 12306 log-in (as a fresh app;
     * the app keeps it in a static field too).
     */
    static void begin() {
        StandInServer.start();
        TrainIdStore.clearTrainId();
    }

    /** After a test: every screen it opened is destroyed, so no presenter of it hears the next test's events. */
    static void end() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            try {
                OPENED.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished and gone
            }
        }
        OPENED.clear();
    }

    // ---- host helpers --------------------------------------------------------------------------

    /** Opens the activity the intent names through its whole start, as Host.open does, and keeps it to close. */
    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) {
        try {
            ActivityController<?> c = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            OPENED.add(c);
            return c.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits (the main loop's clock moving on) until the activity starts another one, and opens it. */
    static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            return intent != null && intent.getComponent() != null && (next[0] = intent) != null;
        });
        return open(next[0]);
    }

    /** Runs the main looper and moves its clock on (the app polls with postDelayed) until cond holds. */
    static void waitFor(BooleanSupplier cond) {
        Host.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    /** A tap as a person makes it: after the main loop has run what the last tap posted. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first view under v (v itself included) that shows exactly this text. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows this text, once the list has laid it out. */
    static View row(RecyclerView list, String text) {
        waitFor(() -> find(list, text) != null);
        View v = find(list, text);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(to.isFinishing());
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /**
     * Registers the phone and logs in through the app's LoginActivity, as Host.signIn does, but
     * stays there once the app holds the token: these jobs need the account, not the home screen.
     */
    static void signIn(String phone) {
        Host.post("user/code?phone=" + phone + "&action=register", null);
        String password = "train" + phone.substring(7);
        String hashed = Md5Util.md5(password + password.substring(password.length() - 3));
        Host.post("user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + hashed
                + "\",\"code\":\"" + Store.lastCode(phone, "register") + "\"}");
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.activity_login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(password);
        click(login, R.id.activity_login_login);
        waitFor(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** The right-hand button of a screen's title bar (done, refresh). */
    static View titleRight(Activity a) {
        ViewGroup bar = a.findViewById(R.id.title_bar);
        return bar.getChildAt(bar.getChildCount() - 1);
    }

    /** Chooses the item at this index in the open options picker and confirms. */
    static void pickOption(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = (NumberPicker) firstOf(dialog.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(index);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static View firstOf(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstOf(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Object lastCaptcha;

    /** Taps the captcha tiles of the stand-in's answer, in the view's own coordinates. */
    static void solveCaptcha(Activity login) {
        ViewGroup captcha = login.findViewById(R.id.captcha_view);
        // a captcha not yet tried: the screen loads a new one after each failed log-in
        waitFor(() -> captcha.getChildCount() > 0
                && ((ImageView) captcha.getChildAt(0)).getDrawable() != lastCaptcha);
        ImageView image = (ImageView) captcha.getChildAt(0);
        lastCaptcha = image.getDrawable();
        float ratio = image.getDrawable().getIntrinsicWidth() / (float) image.getLayoutParams().width;
        String[] p = TrainRoutes.captchaAnswer(SpHelper.getInstance().getString("_passport_ct", "")).split(",");
        for (int i = 0; i < p.length; i += 2) {
            float x = (Integer.parseInt(p[i]) + 4) / ratio;
            float y = (Integer.parseInt(p[i + 1]) + 40) / ratio;
            long t = SystemClock.uptimeMillis();
            image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        }
    }

    /** Adds a passenger through the add screen opened from the passenger list. */
    static void addPassenger(Activity choose, String name, String idNo) {
        click(choose, R.id.iv_add);
        Activity add = follow(choose);
        ((EditText) add.findViewById(R.id.et_true_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_id_num)).setText(idNo);
        click(titleRight(add));
        waitFor(add::isFinishing);
        returnResult(choose, add);
    }

    /**
     * From a train's detail (G1, 北京南 -> 上海虹桥 on that day) through the 12306 log-in and the
     * passenger screens to a booked order for two passengers: the order detail screen it opens.
     */
    static Activity bookForTwo(String phone, LocalDate day, boolean checks) throws Exception {
        signIn(phone);
        Activity detail = trainDetail(day, "G1");
        click(find(row(detail.findViewById(R.id.rv_seats), "二等座"), "预订"));
        Activity create = follow(detail);
        assertEquals("二等座 ¥553.0", text(create, R.id.tv_seat_price));
        if (checks) {
            pause();
            click(create, R.id.btn_book);
            assertEquals("未添加乘车人", toast());
        }
        click(create, R.id.tv_add_passenger);
        Activity login = follow(create);
        ((EditText) login.findViewById(R.id.et_account)).setText("u" + phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("pass" + phone);
        if (checks) {
            click(login, R.id.btn_login);
            assertEquals("未选择图片", toast());
        }
        solveCaptcha(login);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", toast());

        click(create, R.id.tv_add_passenger);
        Activity choose = follow(create);
        RecyclerView people = choose.findViewById(R.id.rv_passenger);
        waitFor(() -> people.getAdapter() != null);
        if (checks) {
            click(titleRight(choose));
            assertEquals("未选择乘车人", toast());
        }
        addPassenger(choose, "张三", "11010519491231002X");
        addPassenger(choose, "李四", "110101199003071233");
        waitFor(() -> people.getChildCount() == 2 && find(people, "李四") != null);
        ((CheckBox) row(people, "张三").findViewById(R.id.cb_choose)).setChecked(true);
        ((CheckBox) row(people, "李四").findViewById(R.id.cb_choose)).setChecked(true);
        click(titleRight(choose));
        returnResult(create, choose);
        assertEquals("1106.00", text(create, R.id.tv_total_price));

        pause();
        click(create, R.id.btn_book);
        // the app polls the order and opens it 2 s after the seats are held
        return follow(create);
    }

    /** A train's detail, opened from the train list of that day. */
    static Activity trainDetail(LocalDate day, String code) {
        Activity list = trainList(open(new Intent(RuntimeEnvironment.getApplication(), TicketsActivity.class)), day);
        click(row(list.findViewById(R.id.rv_train), code));
        return follow(list);
    }

    /** The user's order of this number as the stand-in server keeps it. */
    static JsonObject orderRow(String orderNo) {
        for (JsonObject o : Store.get().table("orders").values()) {
            if (orderNo.equals(o.get("orderNo").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }

    /** Picks a day in the open CalendarDialog, as a tap on it reports it. */
    static void pickDay(LocalDate day) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarView calendar = dialog.findViewById(R.id.calendar_view);
        Object delegate = field(CalendarView.class, "mDelegate").get(calendar);
        Class<?> type = delegate.getClass();
        while (!hasField(type, "mOnDateChangeListener")) {
            type = type.getSuperclass();
        }
        CalendarView.OnDateChangeListener listener = (CalendarView.OnDateChangeListener)
                field(type, "mOnDateChangeListener").get(delegate);
        listener.onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    static boolean hasField(Class<?> type, String name) {
        for (Field f : type.getDeclaredFields()) {
            if (f.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /** A person's pause between taps: the app drops a tap that comes within 800 ms of the last. */
    static void pause() throws InterruptedException {
        Thread.sleep(900);
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static void pickStation(Activity tickets, View field, String name) {
        click(field);
        Activity station = follow(tickets);
        RecyclerView list = station.findViewById(R.id.rv_station);
        waitFor(() -> list.getAdapter() != null);
        ((EditText) station.findViewById(R.id.et_search)).setText(name);
        click(find(row(list, name), name));
        returnResult(tickets, station);
    }

    /** The train list for 北京南 -> 上海虹桥 on that day, opened as the ticket query opens it. */
    static Activity trainList(Activity from, LocalDate day) {
        TrainListActivity.start(from, "VNP", "AOH", day.toString(), "ADULT", "北京南", "上海虹桥",
                day.getMonthValue() + "-" + day.getDayOfMonth());
        return follow(from);
    }
}
