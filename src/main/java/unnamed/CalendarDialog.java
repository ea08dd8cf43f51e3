package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CalendarView;

import yu.yftz.crhserviceguide.R;

/**
 * A month calendar for the travel date. Tapping a day reports it as a CalendarDay (month 1 to 12)
 * and closes the dialog; the screens themselves reject days before today.
 */
public class CalendarDialog extends BaseDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(CalendarDay date, boolean selected);
    }

    private OnDateSelectedListener listener;

    public CalendarDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_calendar;
    }

    public CalendarDialog setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void initViews() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        CalendarView calendarView = findViewById(R.id.calendar_view);
        calendarView.setDate(System.currentTimeMillis());
        // CalendarView counts months from 0.
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (listener != null) {
                listener.onDateSelected(new CalendarDay(year, month + 1, dayOfMonth), true);
            }
            dismiss();
        });
    }
}
