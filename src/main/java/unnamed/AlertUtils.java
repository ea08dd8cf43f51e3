package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import yu.yftz.crhserviceguide.R;

public class AlertUtils {

    /**
     * A message with one button that closes it.
     */
    public static void show(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.core_ok, null)
                .show();
    }
}
