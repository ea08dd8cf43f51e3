/*
 * Builds the header, the week-day row and a fixed 6-by-7 grid of day cells once, in the
 * constructor. showMonth then refills the same cells whenever the month moves or a day is
 * selected. month stays at midnight on day 1, so a clone set to any day yields that day's
 * midnight. Each filled cell carries that value as its tag; a tap passes the tag to onDayClick,
 * and showMonth compares it with selectedTime and today to choose the colours.
 */
package yu.yftz.crhserviceguide.widght.mycalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A month calendar: a title with the previous and next month arrows, the week days, and the days
 * of the shown month. Tapping a day selects it and reports the start of that day (local time, in
 * milliseconds) to the listener.
 */
public class MyCalendar extends LinearLayout {

    public interface OnDateListener {
        void onDateListener(long time);
    }

    /**
     * Sunday comes first, which matches the offset computed from Calendar.SUNDAY in showMonth.
     */
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Six rows cover any month: at most six leading blanks plus 31 days is 37 of the 42 cells.
     */
    private static final int ROWS = 6;
    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TODAY_COLOR = 0xFF178CF7;
    private static final int SELECTED_COLOR = 0xFF178CF7;

    /** First day of the shown month. */
    private final Calendar month = Calendar.getInstance();
    private final TextView titleView;
    private final TextView[] dayViews = new TextView[ROWS * 7];
    /**
     * -1 matches no cell's tag, so nothing shows as selected until a tap.
     */
    private long selectedTime = -1;
    private OnDateListener listener;

    public MyCalendar(Context context) {
        this(context, null);
    }

    public MyCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // The time fields are cleared first, so every tag derived from month is a midnight value.
        startOfDay(month);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = row();
        TextView previous = cell("<");
        previous.setOnClickListener(v -> moveMonth(-1));
        titleView = cell("");
        TextView next = cell(">");
        next.setOnClickListener(v -> moveMonth(1));
        header.addView(previous, new LayoutParams(0, dp(40), 1));
        header.addView(titleView, new LayoutParams(0, dp(40), 3));
        header.addView(next, new LayoutParams(0, dp(40), 1));
        addView(header);

        LinearLayout week = row();
        for (String day : WEEK_DAYS) {
            TextView view = cell(day);
            view.setTextColor(0xFF999999);
            week.addView(view, new LayoutParams(0, dp(32), 1));
        }
        addView(week);

        for (int r = 0; r < ROWS; r++) {
            LinearLayout line = row();
            for (int c = 0; c < 7; c++) {
                TextView view = cell("");
                // Blank cells have a null tag and are disabled; onDayClick also returns on null.
                view.setOnClickListener(v -> onDayClick((Long) v.getTag()));
                dayViews[r * 7 + c] = view;
                line.addView(view, new LayoutParams(0, dp(36), 1));
            }
            addView(line);
        }
        showMonth();
    }

    public void setOnDateListener(OnDateListener listener) {
        this.listener = listener;
    }

    private void moveMonth(int delta) {
        // Calendar.add rolls over the year, so January minus one is December of the previous year;
        // the day stays 1.
        month.add(Calendar.MONTH, delta);
        showMonth();
    }

    private void onDayClick(Long time) {
        if (time == null) {
            return;
        }
        selectedTime = time;
        // The month is redrawn before the listener is called, so the highlight has already moved
        // by then.
        showMonth();
        if (listener != null) {
            listener.onDateListener(time);
        }
    }

    private void showMonth() {
        // Calendar.MONTH counts from 0, hence the + 1.
        titleView.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        Calendar day = (Calendar) month.clone();
        // The number of blank cells before day 1. Example: a month starting on Wednesday
        // (DAY_OF_WEEK 4) gives offset 3, so cell 3 shows day 1.
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Example: 28 or 29 for February, 31 for January.
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayViews.length; i++) {
            TextView view = dayViews[i];
            // Cell i shows day i - offset + 1; a cell outside 1 to days stays blank.
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > days) {
                view.setText("");
                view.setTag(null);
                view.setBackgroundColor(Color.TRANSPARENT);
                view.setEnabled(false);
                continue;
            }
            // Only the clone is changed, so month keeps its day 1.
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            long time = day.getTimeInMillis();
            view.setEnabled(true);
            view.setTag(time);
            view.setText(String.valueOf(dayOfMonth));
            boolean selected = time == selectedTime;
            view.setSelected(selected);
            view.setBackgroundColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            // A selected cell is white on blue. Otherwise today's cell gets TODAY_COLOR, since
            // both values are the midnight of the same local day.
            view.setTextColor(selected ? Color.WHITE : time == today.getTimeInMillis() ? TODAY_COLOR : TEXT_COLOR);
        }
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(TEXT_COLOR);
        view.setText(text);
        return view;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding to the nearest pixel by adding 0.5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
