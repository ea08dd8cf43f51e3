package yu.yftz.crhserviceguide.hotel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dylan.calender.CalendarList;

import java.util.Calendar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

import org.robolectric.shadows.ShadowDialog;

import standin.Store;
import unnamed.BaseRecyclerAdapter;
import unnamed.Md5Util;
import yu.yftz.crhserviceguide.Host;
import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.login.login.LoginActivity;

/** What a user does on the hotel screens, for the hotel tests. */
final class HotelSteps {

    private HotelSteps() {
    }

    /**
     * Registers the phone at the server and logs in through the app's LoginActivity, as
     * Host.signIn does, without opening the screen the log-in goes on to.
     */
    static void signIn(String phone, String password) {
        Host.post("user/code?phone=" + phone + "&action=register", null);
        String hashed = Md5Util.md5(password + password.substring(password.length() - 3));
        Host.post("user/register", "{\"phone\":\"" + phone + "\",\"password\":\"" + hashed
                + "\",\"code\":\"" + Store.lastCode(phone, "register") + "\"}");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.activity_login_username)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(password);
        login.findViewById(R.id.activity_login_login).performClick();
        Host.waitUntil(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /** Opens the list's city picker, turns it to the province and city and confirms. */
    static void pickCity(Activity list, String province, String city) {
        list.findViewById(R.id.tv_local).performClick();
        Host.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        turn(dialog.findViewById(R.id.dialog_city_picker_province), province);
        turn(dialog.findViewById(R.id.dialog_city_picker_city), city);
        dialog.findViewById(R.id.dialog_city_picker_ok).performClick();
    }

    /** The hotels the list has loaded. */
    static int hotelCount(RecyclerView list) {
        return ((BaseRecyclerAdapter<?>) list.getAdapter()).getDataCount();
    }

    /** The names of the hotels on screen, top down. */
    static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_hotel_name);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    /** Taps the button or box with this text in the group. */
    static void check(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /**
     * On the date screen, taps the day so many days from today for check-in, then the one for
     * check-out.
     */
    static void pickDays(Activity dates, int checkIn, int checkOut) {
        tapDay(dates, checkIn);
        tapDay(dates, checkOut);
    }

    static void tapDay(Activity dates, int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, fromToday);
        String month = day.get(Calendar.YEAR) + "年" + (day.get(Calendar.MONTH) + 1) + "月";
        String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        CalendarList calendar = dates.findViewById(R.id.calendar_list);
        RecyclerView grid = null;
        for (int i = 0; i < calendar.getChildCount(); i++) {
            if (calendar.getChildAt(i) instanceof RecyclerView) {
                grid = (RecyclerView) calendar.getChildAt(i);
            }
        }
        // the days of the month follow its title: scroll the title up, then tap the day under it
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            grid.scrollToPosition(position);
            Host.waitUntil(() -> true);
            boolean inMonth = false;
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView cell = (TextView) grid.getChildAt(i);
                String text = cell.getText().toString();
                if (text.contains("年")) {
                    inMonth = text.equals(month);
                } else if (inMonth && text.split("\n")[0].equals(number)) {
                    cell.performClick();
                    Host.waitUntil(() -> true);
                    return;
                }
            }
        }
        throw new AssertionError("no day " + month + number);
    }

    private static void turn(NumberPicker picker, String value) {
        int index = Arrays.asList(picker.getDisplayedValues()).indexOf(value);
        picker.setValue(index);
        // NumberPicker only reports a user's turn: tell its listener as a turn would
        try {
            java.lang.reflect.Method notify = NumberPicker.class.getDeclaredMethod("notifyChange", int.class, int.class);
            notify.setAccessible(true);
            notify.invoke(picker, 0, index);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
