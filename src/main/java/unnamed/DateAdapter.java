package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import yu.yftz.crhserviceguide.bean.DateBean;

/**
 * The month grid of DatePickerDialog: 6 weeks of 7 cells, Sunday first. The month shown is the
 * given year and month (1-12) moved by monthOffset months and yearOffset years. Cells before the
 * first and after the last day show the neighbouring months' days in grey; days before today are
 * grey too, and today is blue.
 */
public class DateAdapter extends BaseAdapter {

    private static final int CELLS = 42;

    private final Context context;
    private final Resources resources;
    private final int showYear;
    private final int showMonth;
    private final int todayYear;
    private final int todayMonth;
    private final int todayDay;
    private final int firstDayIndex;
    private final int daysInMonth;
    private final int prevMonthDays;
    private DateBean selectedDate;

    public DateAdapter(Context context, Resources resources, int monthOffset, int yearOffset, int year, int month, int day) {
        this.context = context;
        this.resources = resources;
        int months = (year + yearOffset) * 12 + (month - 1) + monthOffset;
        showYear = Math.floorDiv(months, 12);
        showMonth = Math.floorMod(months, 12) + 1;
        todayYear = year;
        todayMonth = month;
        todayDay = day;
        CalendarHelper calendarHelper = new CalendarHelper();
        firstDayIndex = calendarHelper.getFirstDayOfWeek(showYear, showMonth);
        daysInMonth = calendarHelper.getDaysInMonth(calendarHelper.isLeapYear(showYear), showMonth);
        int prevYear = showMonth == 1 ? showYear - 1 : showYear;
        int prevMonth = showMonth == 1 ? 12 : showMonth - 1;
        prevMonthDays = calendarHelper.getDaysInMonth(calendarHelper.isLeapYear(prevYear), prevMonth);
    }

    public String getYearText() {
        return String.valueOf(showYear);
    }

    public String getMonthText() {
        return String.valueOf(showMonth);
    }

    /**
     * The day number of a cell. With inMonth the cells outside the month give the neighbouring
     * month's day; without it the count simply runs on from the 1st, so a cell after the last day
     * gives a number above getDaysInMonth().
     */
    public String getDayText(int position, boolean inMonth) {
        int day = position - firstDayIndex + 1;
        if (inMonth) {
            if (day < 1) {
                day += prevMonthDays;
            } else if (day > daysInMonth) {
                day -= daysInMonth;
            }
        }
        return String.valueOf(day);
    }

    /**
     * Kept for the dialog's caller; the grid is drawn again with it.
     */
    public void setSelectedDate(DateBean date) {
        this.selectedDate = date;
        notifyDataSetChanged();
    }

    public int getFirstDayIndex() {
        return firstDayIndex;
    }

    public int getLastDayIndex() {
        return firstDayIndex + daysInMonth - 1;
    }

    /**
     * Today's cell in the current month; the first day's cell in a later month; past the grid in
     * an earlier month, so that no cell of it is at or after today.
     */
    public int getTodayIndex() {
        int shown = showYear * 12 + showMonth;
        int today = todayYear * 12 + todayMonth;
        if (shown == today) {
            return firstDayIndex + todayDay - 1;
        }
        return shown > today ? firstDayIndex : CELLS;
    }

    public int getDaysInMonth() {
        return daysInMonth;
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    @Override
    public Object getItem(int position) {
        return getDayText(position, true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = Math.round(10 * resources.getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(16);
        cell.setText(getDayText(position, true));
        boolean inMonth = position >= getFirstDayIndex() && position <= getLastDayIndex();
        if (inMonth && position == getTodayIndex() && showYear == todayYear && showMonth == todayMonth) {
            cell.setTextColor(Color.rgb(0x1e, 0x88, 0xe5));
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            cell.setTextColor(inMonth && position >= getTodayIndex() ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xbb, 0xbb, 0xbb));
            cell.setTypeface(Typeface.DEFAULT);
        }
        return cell;
    }
}
