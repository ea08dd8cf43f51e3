package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Shows a text with every occurrence of a keyword (letter case ignored) drawn in one colour.
 */
public class TextHighlightUtils {

    /**
     * A null text shows as empty; an empty keyword leaves the text plain.
     */
    public static void highlightText(TextView textView, String text, String keyword, int color) {
        if (text == null) {
            text = "";
        }
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int length = keyword.length();
        for (int i = 0; i + length <= text.length(); ) {
            if (text.regionMatches(true, i, keyword, 0, length)) {
                spannable.setSpan(new ForegroundColorSpan(color), i, i + length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i += length;
            } else {
                i++;
            }
        }
        textView.setText(spannable);
    }
}
