package yu.yftz.crhserviceguide.search;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TextHighlightUtils;
import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;

/**
 * One result row: an icon plus a title with the keyword highlighted in col_blue.
 */
public class SearchResultLayoutItem extends LinearLayout {
    private TextView titleView;
    private ImageView iconView;

    public SearchResultLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.search_result_item_title);
        iconView = findViewById(R.id.search_result_item_icon);
    }

    /**
     * Uses views found in onFinishInflate, so call only after inflation. id goes to
     * ImageLoader.loadImage for the icon, and keyWord is highlighted within content.
     */
    public void setTvTitle(int id, String keyWord, String content) {
        ImageLoader.loadImage(getContext(), id, iconView);
        TextHighlightUtils.highlightText(titleView, content, keyWord, ContextCompat.getColor(getContext(), R.color.col_blue));
    }
}
