package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the train and hotel screens. Dates travel as "yyyy-MM-dd" strings or as milliseconds;
 * months are 1-12 and weekdays 0 (Sunday) to 6 (Saturday), as the screens pass them.
 */
public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd";

    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * yyyy-MM-dd.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time or of the start of a "yyyy-MM-dd" date; 0 when
     * it is neither.
     */
    public static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return parseDay(time);
        }
    }

    private static long parseDay(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0L;
        }
    }

    /**
     * "周日" for 0 up to "周六" for 6.
     */
    public static String getWeekName(int week) {
        return WEEK_NAMES[((week % 7) + 7) % 7];
    }

    /**
     * Milliseconds at the start of the day year-month-day (month 1-12).
     */
    public static long toMillis(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * Whether year-month-day (month 1-12) is earlier than today.
     */
    public static boolean isBeforeToday(int year, int month, int day) {
        return toMillis(year, month, day) < parseDay(formatDate(System.currentTimeMillis()));
    }

    /**
     * The number of calendar days the range touches, both ends counted: 3 from the 1st to the
     * 3rd (which is 2 nights).
     */
    public static int countDays(long start, long end) {
        return (int) Math.round((parseDay(formatDate(end)) - parseDay(formatDate(start))) / (double) DAY) + 1;
    }

    /**
     * The day before a yyyy-MM-dd date.
     */
    public static String getPreDay(String date) {
        return addDays(date, -1);
    }

    /**
     * The day after a yyyy-MM-dd date.
     */
    public static String getNextDay(String date) {
        return addDays(date, 1);
    }

    private static String addDays(String date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(parseDay(date));
        c.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(c.getTimeInMillis());
    }

    /**
     * A yyyy-MM-dd date as the screens show it: month-day and weekday, e.g. "5-9 周三".
     */
    public static String toShowDate(String date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(parseDay(date));
        return (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " "
                + getWeekName(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    // Other names the screens use for the same actions.

    public static String weekName(int week) {
        return getWeekName(week);
    }

    public static long toDate(int year, int month, int day) {
        return toMillis(year, month, day);
    }

    public static long getTime(int year, int month, int day) {
        return toMillis(year, month, day);
    }

    public static String toDateString(long millis) {
        return formatDate(millis);
    }

    public static int daysBetween(long start, long end) {
        return countDays(start, end);
    }

    public static String formatDisplayDate(String date) {
        return toShowDate(date);
    }

    public static String getPreviousDate(String date) {
        return getPreDay(date);
    }

    public static String getNextDate(String date) {
        return getNextDay(date);
    }
}
