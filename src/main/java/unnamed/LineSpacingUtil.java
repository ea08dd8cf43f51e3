/*
 * Fills a two-slot array with a TextView's line-spacing multiplier and extra, falling back to 1.0
 * and 0.0 below API 16, where those getters do not exist.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.TextView;

public class LineSpacingUtil {
    @TargetApi(16)
    public static void readLineSpacing(float[] lineSpacing, TextView textView) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            lineSpacing[0] = textView.getLineSpacingMultiplier();
            lineSpacing[1] = textView.getLineSpacingExtra();
        } else {
            lineSpacing[0] = 1.0f;
            lineSpacing[1] = 0.0f;
        }
    }
}
