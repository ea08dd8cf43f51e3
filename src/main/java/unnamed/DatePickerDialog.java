/*
 * Shows a month calendar in a dialog, pages between months by arrow buttons or horizontal swipes,
 * and reports tapped dates to a DateSelectListener. The constructor records today's year, month
 * and day. initViews builds the first grid. Each page step builds a new GridView and DateAdapter
 * from the static monthOffset, pushes the grid into the ViewFlipper and drops the old page. A tap
 * is accepted only inside the month's day cells and not before the today cell. Depending on
 * selectionMode it then reports a start date, an end date or both, and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.DateBean;

public class DatePickerDialog extends BaseDialog {

    /**
     * Created in initViews and shared by the touch listener of every grid, so swipes on any page
     * reach SwipeGestureListener.
     */
    private GestureDetector gestureDetector = null;
    private DateSelectListener dateSelectListener;
    /**
     * Replaced on every month step; the click handler and updateMonthTitle always read whichever
     * adapter is current.
     */
    private DateAdapter dateAdapter = null;
    private ViewFlipper flipper = null;
    private GridView gridView = null;
    /**
     * year, month and day hold today's date, parsed once in the constructor and passed unchanged
     * to every DateAdapter.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;
    private String todayText = "";

    /**
     * Static, so the offset is shared by all instances and outlives a dismissed dialog; each next
     * step adds one and each previous step subtracts one.
     */
    private static int monthOffset;
    /**
     * Static and not assigned in this class, so every DateAdapter receives the default 0.
     */
    private static int baseOffset;

    private TextView currentMonthView;
    private ImageView prevMonthButton;
    private ImageView nextMonthButton;

    /**
     * Added to the tapped position to find the end-date cell in mode 0; it is 0 until
     * setSelectionMode is called.
     */
    private int firstDayOfWeek;
    private Context context;
    /**
     * Not changed in this class, so arrow clicks pass 0 as the flipper index, the same as swipes
     * do.
     */
    private int selectedIndex = 0;
    private int selectionMode = -1;   // 0 = start and end, 1 = end only, otherwise start only

    public DatePickerDialog(Context context, DateSelectListener dateSelectListener) {
        super(context);
        this.dateSelectListener = dateSelectListener;
        // The cast requires an Activity; any other Context throws ClassCastException here.
        this.context = (Activity) context;
        final Date date = new Date();
        // The pattern gives unpadded fields, so splitting on '-' always yields three parts that
        // parseInt reads as year, month and day.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-M-d");
        todayText = simpleDateFormat.format(date);
        year = Integer.parseInt(todayText.split("-")[0]);
        month = Integer.parseInt(todayText.split("-")[1]);
        day = Integer.parseInt(todayText.split("-")[2]);
    }

    /**
     * Both values are read only when a cell is tapped, so this can be called at any point before
     * the user taps.
     */
    public void setSelectionMode(int selectionMode, int firstDayOfWeek) {
        this.firstDayOfWeek = firstDayOfWeek;
        this.selectionMode = selectionMode;
    }

    /**
     * Before initViews there is no adapter and the call does nothing. Each month step builds a
     * fresh adapter that does not get this selection.
     */
    public void setSelectedDate(DateBean date) {
        if (dateAdapter != null) {
            dateAdapter.setSelectedDate(date);
        }
    }

    @Override
    protected void initViews() {
        currentMonthView = (TextView) findViewById(R.id.currentMonth);

        prevMonthButton = (ImageView) findViewById(R.id.prevMonth);
        nextMonthButton = (ImageView) findViewById(R.id.nextMonth);
        gestureDetector = new GestureDetector(context, new SwipeGestureListener());
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Clears any pages already in the flipper, so the first grid sits at index 0, which the
        // later month steps rely on.
        flipper.removeAllViews();
        dateAdapter = new DateAdapter(context, context.getResources(), monthOffset, baseOffset, year, month, day);
        // createGridView replaces the gridView field, so it must run before the adapter is
        // attached and the grid is added.
        createGridView();
        gridView.setAdapter(dateAdapter);
        flipper.addView(gridView, 0);

        // Besides setting the title, this fires onDateChanged for the starting month.
        updateMonthTitle(currentMonthView);

        prevMonthButton.setOnClickListener(v -> onPrevMonthClick(v));

        nextMonthButton.setOnClickListener(v -> onNextMonthClick(v));
    }

    private void onPrevMonthClick(View v) {
        showPreviousMonth(selectedIndex);
    }

    private void onNextMonthClick(View v) {
        showNextMonth(selectedIndex);
    }

    /**
     * Turns horizontal flings into month steps and ignores velocity. For example, a fling from x
     * 400 to x 250 has a difference of 150, which is over 120, so the next month is shown.
     */
    class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        private SwipeGestureListener() {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1.getX() - e2.getX() > 120) {
                showNextMonth(0);
                return true;
            } else if (e1.getX() - e2.getX() < -120) {
                showPreviousMonth(0);
                return true;
            }
            return false;
        }
    }

    /**
     * Builds a new page for monthOffset + 1 and updates the title, which notifies the listener.
     * The new page is inserted at viewIndex + 1, so with 0 it lands just behind the shown page.
     * showNext animates to it leftward, and removing index 0 leaves the flipper holding one page
     * again.
     */
    private void showNextMonth(int viewIndex) {
        createGridView();

        monthOffset++;
        dateAdapter = new DateAdapter(context, context.getResources(), monthOffset, baseOffset, year, month, day);
        gridView.setAdapter(dateAdapter);
        updateMonthTitle(currentMonthView);
        flipper.addView(gridView, viewIndex + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_out));
        flipper.showNext();
        flipper.removeViewAt(0);
    }

    /**
     * Mirrors showNextMonth with monthOffset − 1 and right-slide animations. With two children,
     * showPrevious from index 0 wraps to the new page at index 1, which becomes index 0 once the
     * old page is removed.
     */
    private void showPreviousMonth(int viewIndex) {
        createGridView();

        monthOffset--;
        dateAdapter = new DateAdapter(context, context.getResources(), monthOffset, baseOffset, year, month, day);
        gridView.setAdapter(dateAdapter);
        updateMonthTitle(currentMonthView);
        flipper.addView(gridView, viewIndex + 1);
        flipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_out));
        flipper.showPrevious();
        flipper.removeViewAt(0);
    }

    /**
     * The title is the adapter's year text, a year marker, the month text, a month marker and a
     * tab. The listener gets month first, then year, both parsed with Integer.valueOf, so
     * non-numeric text would throw.
     */
    public void updateMonthTitle(TextView curMonth) {
        StringBuffer tv = new StringBuffer().append(dateAdapter.getYearText()).append("年").append(
                dateAdapter.getMonthText()).append("月").append("\t");

        if (dateSelectListener != null) {
            dateSelectListener.onDateChanged(Integer.valueOf(dateAdapter.getMonthText()), Integer.valueOf(dateAdapter.getYearText()));
        }
        curMonth.setText(tv);
    }

    private void createGridView() {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        // Every call makes a new grid and overwrites the field; the old grid stays only inside the
        // flipper until it is removed.
        gridView = new GridView(context);
        // Seven columns, one per weekday, so position % 7 gives a cell's weekday column.
        gridView.setNumColumns(7);
        gridView.setGravity(Gravity.CENTER);
        // A fully transparent selector hides the tap highlight on cells.
        gridView.setSelector(new ColorDrawable(0x00000000));
        gridView.setOnTouchListener(new View.OnTouchListener() {

            // 将该UNTouch事件丢给GestureDetector处理
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                // startPos and endPos are the grid indexes of the month's first and last days;
                // cells outside them belong to neighbouring months.
                final int startPos = dateAdapter.getFirstDayIndex();
                final int endPos = dateAdapter.getLastDayIndex();
                final String selectionYear = dateAdapter.getYearText();
                final String selectionMonth = dateAdapter.getMonthText();
                // Keeps only the text before the first dot of the cell's day text.
                final String selectionDay = dateAdapter.getDayText(position, true).split("\\.")[0];
                // The end-date cell is firstDayOfWeek cells after the tapped one, read with the
                // flag set to false.
                final String nextDay = dateAdapter.getDayText(position + firstDayOfWeek, false).split("\\.")[0];
                // Builds year/MM/dd text. For example, month "3" and day "7" become "03" and "07".
                final String selectedDate = selectionYear + "/" + padTwoDigits(selectionMonth) + "/"
                        + padTwoDigits(selectionDay);
                try {
                    long selectMills = CommonUtils.parseMillis(selectedDate, "yyy/MM/dd");
                    // Formatting now as year and month, then parsing it back, drops the day.
                    // curMills is therefore the start of the current month, and any day in this
                    // month or later passes that test.
                    long curMills = CommonUtils.parseMillis(CommonUtils.formatDateWithPattern(System.currentTimeMillis(), "yyyy年MM月"), "yyyy年MM月");
                    // A tap outside the month's days, before the today cell, or in an earlier
                    // month is ignored without feedback.
                    if (startPos <= position && position <= endPos && position >= dateAdapter.getTodayIndex() && selectMills >= curMills) {
                        // maxDay is compared with nextDay to see whether the end date runs past
                        // this month.
                        final int maxDay = dateAdapter.getDaysInMonth();
                        if (selectionMode == 0) {  // start and end
                            Date curDate = new Date(System.currentTimeMillis());
                            Date selDate = new Date(CommonUtils.parseMillis(selectedDate, "yyyy/MM/dd"));
                            // A negative day count means the selection is before now, which leads
                            // to the toast instead of callbacks.
                            int days = CommonUtils.daysBetween(curDate, selDate);
                            // The start is reported first, then the end. The end's weekday comes
                            // from (position + firstDayOfWeek) % 7, and when nextDay exceeds
                            // maxDay the end label uses the selected month + 1.
                            if (days >= 0) {
                                // 起始日期
                                dateSelectListener.onStartDateSelected(selectionMonth + "月" + selectionDay + "日", "星期" + weekdayName(position % 7),
                                        CommonUtils.parseMillis(selectedDate, "yyyy/MM/dd"));

                                // 结束日期
                                if (Integer.valueOf(nextDay) > maxDay) {
                                    // 推宕一月
                                    dateSelectListener.onEndDateSelected((Integer.valueOf(selectionMonth) + 1) + "月" + nextDay +
                                                    "日", "星期" + weekdayName((position + firstDayOfWeek) % 7),
                                            CommonUtils.parseMillis(selectedDate, "yyyy/MM/dd"));
                                } else {
                                    dateSelectListener.onEndDateSelected(selectionMonth + "月" + nextDay +
                                                    "日", "星期" + weekdayName((position + firstDayOfWeek) % 7),
                                            CommonUtils.parseMillis(selectedDate, "yyyy/MM/dd"));
                                }
                                // The dialog closes only after both start and end callbacks have
                                // run.
                                dismiss();
                            } else {
                                ToastUtils.showToast("不能这样选择");
                            }

                        } else if (selectionMode == 1) {  // select end
                            // 结束日期
                            dateSelectListener.onEndDateSelected(selectionMonth + "月" +
                                            selectionDay + "日", "星期" + weekdayName(position % 7),
                                    CommonUtils.parseMillis(selectedDate, "yyyy/MM/dd"));
                            // Mode 1 reports the tapped day as the end date, with the weekday from
                            // position % 7 (for example, position 10 gives 3), and closes.
                            dismiss();
                        } else { // select start
                            // 起始日期
                            dateSelectListener.onStartDateSelected(selectionMonth + "月" + selectionDay + "日", "星期" + weekdayName(position % 7),
                                    CommonUtils.parseMillis(selectedDate, "yyyy/MM/dd"));
                            // Any mode other than 0 or 1, including the default −1, reports the
                            // tapped day as the start date.
                            dismiss();
                        }
                    }
                } catch (ParseException e) {
                    // A parse failure is only printed; the dialog stays open and no callback runs.
                    e.printStackTrace();
                }
            }
        });
        gridView.setLayoutParams(params);
    }

    /**
     * Adds one leading zero unless the text is already two characters. For example, "7" becomes
     * "07" and "12" stays "12".
     */
    private String padTwoDigits(String str) {
        if (str.length() == 2) {
            return str;
        } else {
            return "0" + str;
        }
    }

    /**
     * Maps 0 to the Sunday character and 1 to 6 to the numerals for Monday through Saturday. Any
     * other value returns the preset character, the same as 1.
     */
    private String weekdayName(int position) {
        String day = "一";
        switch (position) {
            case 0:
                day = "日";
                break;
            case 1:
                day = "一";
                break;
            case 2:
                day = "二";
                break;
            case 3:
                day = "三";
                break;
            case 4:
                day = "四";
                break;
            case 5:
                day = "五";
                break;
            case 6:
                day = "六";
                break;
        }
        return day;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_date;
    }

    /**
     * onDateChanged fires on every title update. The two selection callbacks get a month-day
     * label, a weekday label and epoch milliseconds.
     */
    public interface DateSelectListener {
        void onDateChanged(int month, int year);
        void onStartDateSelected(String date, String week, long selectedMills);
        void onEndDateSelected(String date, String week, long selectedMills);
    }
}
