package yu.yftz.crhserviceguide.widght.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.TagAdapter;

/**
 * A FlowLayout filled from a TagAdapter: one view per item, taps reported to the
 * OnTagClickListener, and one tag at a time shown as selected (selectPage, or a tap on a tag the
 * adapter marks selectable).
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private OnTagClickListener tagClickListener;
    private int selected = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> onTagTapped(v, position));
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Shows the tag at position as the selected one (e.g. the page a banner is on).
     */
    @SuppressWarnings("unchecked")
    public void selectPage(int position) {
        if (adapter == null || position < 0 || position >= getChildCount() || position == selected) {
            return;
        }
        if (selected >= 0 && selected < getChildCount()) {
            getChildAt(selected).setSelected(false);
            adapter.onUnselected(selected, getChildAt(selected));
        }
        selected = position;
        getChildAt(position).setSelected(true);
        adapter.onSelected(position, getChildAt(position));
    }

    @SuppressWarnings("unchecked")
    private void onTagTapped(View view, int position) {
        if (adapter.isSelectable(position, adapter.getItem(position))) {
            selectPage(position);
        }
        if (tagClickListener != null) {
            tagClickListener.onTagClick(view, position, this);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
