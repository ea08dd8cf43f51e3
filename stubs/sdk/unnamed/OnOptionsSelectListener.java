// Stand-in for Android-PickerView (not served), under the name the app imports: the chosen indices
// of an options picker (one column here, so option2 and options3 are 0).
package unnamed;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);
}
