/*
 * A compound layout that lets the user pick a start date and an end date through one shared
 * DatePickerDialog, and passes the choices on to an OnDateListener. onFinishInflate finds the two
 * tappable rows and their labels, creates the dialog with this view as its DateSelectListener, and
 * wires the clicks. Each click shows the dialog in mode 0 or 1 and passes the listenerType stored
 * by setOnDateListener. The dialog then calls the three callbacks, which update the labels and
 * forward the results to the listener.
 */
package yu.yftz.crhserviceguide.details.guide.confirm.widght;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.DatePickerDialog;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.DateBean;

public class ItemHisServiceDate extends ConstraintLayout implements DatePickerDialog.DateSelectListener {


    private LinearLayout startDateLayout,endDateLayout;

    private TextView startText,endText;

    private DatePickerDialog datePicker;

    private OnDateListener dateListener;

    public ItemHisServiceDate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startDateLayout = (LinearLayout) findViewById(R.id.start_date);
        endDateLayout = (LinearLayout) findViewById(R.id.end_date);

        startText = (TextView) findViewById(R.id.star_text);
        endText = (TextView)findViewById(R.id.end_text);

        // The dialog is created only here, so setDate and the click handlers need inflation to
        // have finished first.
        datePicker = new DatePickerDialog(getContext(),this);

        startDateLayout.setOnClickListener(this::onStartDateClick);
        endDateLayout.setOnClickListener(this::onEndDateClick);
    }

    // mode 0 picks the start date
    private void onStartDateClick(View view) {
        datePicker.show();
        datePicker.setSelectionMode(0,listenerType);
    }

    // mode 1 picks the end date
    private void onEndDateClick(View view) {
        datePicker.show();
        datePicker.setSelectionMode(1,listenerType);
    }

    /**
     * This value is read on each click, not at setup, so a later setOnDateListener call affects
     * the next dialog opened.
     */
    private int listenerType;

    public void setOnDateListener(OnDateListener listener,int type){
        this.listenerType = type;
        this.dateListener = listener;
    }

    public void setDate(DateBean bean){
        // The bean is handed straight to the dialog, which presets the selection shown when it
        // next opens.
        datePicker.setSelectedDate(bean);
    }

    @Override
    public void onStartDateSelected(String date, String time, long timeMills) {
        // Date and time are joined with no separator.
        startText.setText(date+time);
        dateListener.onStartChosen(timeMills);
    }

    @Override
    public void onEndDateSelected(String date, String time, long timeMills) {
        endText.setText(date+time);
        dateListener.onEndChosen(timeMills);
    }

    @Override
    public void onDateChanged(int rangeDays, int duration) {
        // This is the only callback that checks for a missing listener; with no listener set, the
        // period change is dropped.
        if (dateListener!=null){
            dateListener.onPeriodChosen(rangeDays,duration);
        }
    }

    public interface OnDateListener{
        void onPeriodChosen(int rangeDays,int duration);
        void onStartChosen(long timeMills);
        void onEndChosen(long timeMills);
    }

}
