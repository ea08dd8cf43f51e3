/*
 * Builds its two TextViews in code: a label at its natural width and a value that fills the rest
 * of the row, aligned to the right. setContent sets both texts in one call.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a game's base info: a grey label on the left and its value on the right, e.g.
 * "大小" and "120M".
 */
public class GameInfoView extends LinearLayout {

    private final TextView labelView;
    private final TextView valueView;

    public GameInfoView(Context context) {
        this(context, null);
    }

    public GameInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15dp of side padding in pixels; with no vertical padding, the text sets the row height.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);

        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setTextColor(Color.GRAY);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setTextColor(Color.DKGRAY);
        valueView.setGravity(Gravity.END);
        // A single line, so a long value is cut instead of making the row taller.
        valueView.setSingleLine(true);
        // A width of 0 with weight 1 gives the value all the space the label leaves, which lets
        // END gravity push its text to the right edge.
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setContent(String label, String value) {
        labelView.setText(label);
        valueView.setText(value);
    }
}
