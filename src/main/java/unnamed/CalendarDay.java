package unnamed;

import java.util.Calendar;

/**
 * A day picked in the train date calendar: year, month (1 to 12) and day of month, with its day of
 * the week as DateUtils.getWeekName takes it (0 = Sunday to 6 = Saturday).
 */
public class CalendarDay {

    private final int year;
    private final int month;
    private final int day;
    private final int week;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        this.week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    /** The same day of the week as getWeek(); the home ticket screen reads it under this name. */
    public int getDayOfWeek() {
        return week;
    }
}
