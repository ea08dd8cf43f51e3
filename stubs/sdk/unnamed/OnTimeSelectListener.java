// Stand-in for Android-PickerView (not served), under the name the app imports: the chosen date.
package unnamed;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
