// Stand-in for Android-PickerView (not served), under the name the app imports: a dialog with a
// date picker kept within the range (and a time picker when hours or minutes are asked for);
// "确定" reports the chosen date. It starts on the end of the range, or on now.
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Shows Android's own date and time pickers in an alert dialog rather than the library's wheel
 * picker. The seconds flag (type[5]) is never read and the chosen date is cleared before it is
 * filled, so seconds always come back as zero, whereas the library can show a seconds column.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar startDate;
    private final Calendar endDate;

    TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void show() {
        Calendar initial = endDate != null ? (Calendar) endDate.clone() : Calendar.getInstance();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);

        DatePicker datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
        if (startDate != null) {
            datePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            datePicker.setMaxDate(endDate.getTimeInMillis());
        }
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (type[0] || type[1] || type[2]) {
            content.addView(datePicker);
        }

        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(initial.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(initial.get(Calendar.MINUTE));
        boolean withTime = type.length > 4 && (type[3] || type[4]);
        if (withTime) {
            content.addView(timePicker);
        }

        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (withTime) {
                        chosen.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                        chosen.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                    }
                    if (listener != null) {
                        listener.onTimeSelect(chosen.getTime(), content);
                    }
                })
                .show();
    }
}
