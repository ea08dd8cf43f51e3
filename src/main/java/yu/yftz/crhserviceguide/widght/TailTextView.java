package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A long text shown folded to a few lines, with a tail "展开" under it when the text is longer;
 * tapping the tail unfolds the whole text and turns it into "收起".
 */
public class TailTextView extends LinearLayout {

    private static final int FOLDED_LINES = 4;

    private final TextView contentView;
    private final TextView tailView;
    private boolean expanded;

    public TailTextView(Context context) {
        this(context, null);
    }

    public TailTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setMaxLines(FOLDED_LINES);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tailView = new TextView(context);
        tailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tailView.setTextColor(0xFF2196F3);
        tailView.setGravity(Gravity.END);
        tailView.setText("展开");
        tailView.setVisibility(GONE);
        tailView.setOnClickListener(v -> toggle());
        addView(tailView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the text folded; the tail appears once the laid-out text turns out to need more lines.
     */
    public void setText(String text) {
        expanded = false;
        contentView.setMaxLines(FOLDED_LINES);
        contentView.setText(text);
        tailView.setText("展开");
        tailView.setVisibility(GONE);
        contentView.post(() -> {
            // Without ellipsize the layout keeps every line; maxLines only limits the height.
            if (contentView.getLineCount() > FOLDED_LINES) {
                tailView.setVisibility(VISIBLE);
            }
        });
    }

    private void toggle() {
        expanded = !expanded;
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : FOLDED_LINES);
        tailView.setText(expanded ? "收起" : "展开");
    }
}
