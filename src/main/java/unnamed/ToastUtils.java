package unnamed;

import android.widget.Toast;

import yu.yftz.crhserviceguide.App;

/**
 * Short toasts on the application context. The two-argument forms take a Gravity value for the
 * toast's position (16 = centre vertical). show is the one action; the other names call it.
 */
public class ToastUtils {

    private static Toast toast;

    public static void show(String msg) {
        newToast(msg).show();
    }

    public static void show(String msg, int gravity) {
        Toast t = newToast(msg);
        t.setGravity(gravity, 0, 0);
        t.show();
    }

    /**
     * A new toast replaces the one still on screen instead of queueing behind it.
     */
    private static Toast newToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.getAppContext(), msg, Toast.LENGTH_SHORT);
        return toast;
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(String msg, int gravity) {
        show(msg, gravity);
    }

    public static void showAt(String msg, int gravity) {
        show(msg, gravity);
    }

    public static void showWithGravity(String msg, int gravity) {
        show(msg, gravity);
    }

    public static void showCustom(String msg, int gravity) {
        show(msg, gravity);
    }
}
