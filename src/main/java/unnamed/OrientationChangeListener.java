/*
 * Stores the latest orientation reading and notifies an optional callback, which reads the value
 * back through getOrientation because onChanged carries no argument.
 */
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationChangeListener extends OrientationEventListener {

    int orientation;
    private OrientationCallback listener;

    public void setListener(OrientationCallback listener) {
        this.listener = listener;
    }

    public OrientationChangeListener(Context context) {
        super(context);
    }

    @Override
    public void onOrientationChanged(int i) {
        // OrientationEventListener passes degrees from 0 to 359, or ORIENTATION_UNKNOWN (-1) when
        // the device lies flat.
        this.orientation = i;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public interface OrientationCallback {
        void onChanged();
    }
}
