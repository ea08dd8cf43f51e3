package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

/**
 * Click listener of the *_ViewBinding classes. A click is handed to doClick only while no other
 * click has been taken in the same main-loop pass, so a double tap or two views tapped at once
 * run one action.
 */
public abstract class ClickListener implements View.OnClickListener {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final Object TOKEN = new Object();

    private static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = () -> enabled = true;

    @Override
    public final void onClick(View v) {
        // A main loop that was cleared without running the re-enable must not block clicks.
        if (!enabled && !MAIN.hasMessages(0, TOKEN)) {
            enabled = true;
        }
        if (enabled) {
            enabled = false;
            // Posted to the main loop, not to the view, so it runs even if the click detaches v.
            MAIN.postAtTime(ENABLE_AGAIN, TOKEN, SystemClock.uptimeMillis());
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
