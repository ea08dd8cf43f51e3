/*
 * Declares a listener for a view's new and old size in pixels.
 */
package unnamed;

import android.view.View;

public interface ViewCallbacks {

    interface OnSizeChangedListener {
        void onSizeChanged(View view, int widthPx, int heightPx, int oldWidthPx, int oldHeightPx);
    }

};
