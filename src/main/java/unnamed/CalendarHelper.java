/*
 * Computes month facts for a calendar grid: leap years, days per month and the weekday of a
 * month's first day; the two getters also store their latest result in fields.
 */
package unnamed;

import java.util.Calendar;

public class CalendarHelper {

    private int firstDayOfWeek = 0;
    private int daysInMonth = 0;

    /**
     * 判断是否为闰年
     *
     * @param year 年份
     * @return true or false
     */
    public boolean isLeapYear(int year) {
        // A century year is leap only when divisible by 400, any other year when divisible by 4:
        // 1900 gives false, 2000 and 2024 give true.
        return ((0 == year % 100 && (0 == year % 400)) || ((0 != year % 100 && 0 == year % 4)));
    }

    /**
     * 判断月份的天数
     *
     * @param isLeepyear 闰年？平年？
     * @param month      月份
     * @return daysInMonth
     */
    public int getDaysInMonth(boolean isLeepyear, int month) {

        // A month outside 1 to 12 matches no case, so the method returns the field's previous
        // value, which is 0 on a fresh instance.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                daysInMonth = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                daysInMonth = 30;
                break;
            case 2:
                if (isLeepyear) {
                    daysInMonth = 29;
                } else {
                    daysInMonth = 28;
                }
                break;
        }
        return daysInMonth;
    }

    /**
     * 判断某月的第一天是星期几
     *
     * @param year  年
     * @param month 月
     * @return firstDayOfWeek
     */
    public int getFirstDayOfWeek(int year, int month) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        // Calendar months are 0-based and DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
        // the result is 0 for Sunday through 6 for Saturday.
        firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return firstDayOfWeek;
    }

}
