/*
 * Shows hot words as tappable chips in a flow layout when a search finds nothing. setData rebuilds
 * the chips from the given list. A tap marks only that chip as selected and passes its word to the
 * listener, which SearchActivity sets to itself.
 */
package yu.yftz.crhserviceguide.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.SearchHotBean;
import yu.yftz.crhserviceguide.widght.flowlayout.FlowLayout;

public class SearchNoneLayout extends LinearLayout {

    /**
     * Found in onFinishInflate; setData relies on it being set.
     */
    private FlowLayout hotFlowLayout;
    /**
     * Index i here matches index i in the list last passed to setData, which selectItem depends
     * on.
     */
    private List<TextView> hotViews = new ArrayList<>();
    private SearchNormalLayout.ItemClickListener itemClickListener;

    public SearchNoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        hotFlowLayout = findViewById(R.id.search_none_layout_hot);
    }

    public void setData(final List<SearchHotBean> hotWords) {
        // Clears old chips and views first, so repeated loads replace the set rather than add to
        // it.
        hotFlowLayout.removeAllViews();
        hotViews.clear();
        for (int i = 0; i < hotWords.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_item,
                    hotFlowLayout, false);
            view.setText(hotWords.get(i).getWord());
            hotViews.add(view);
            final int finalI = i;
            view.setOnClickListener(v -> selectItem(finalI, hotWords, v));
            hotFlowLayout.addView(view);
        }
    }

    private void selectItem(int position, List hotWords, View view) {
        // Single selection: the tapped chip is selected and every other chip is cleared. The
        // listener fires once, and is skipped when none is set, though the selection still
        // updates.
        for (int i = 0; i < hotViews.size(); i++) {
            if (position == i) {
                hotViews.get(i).setSelected(true);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(((SearchHotBean) hotWords.get(i)).getWord());
                }
            } else {
                hotViews.get(i).setSelected(false);
            }
        }
    }

    public void setOnClickItemListener(SearchNormalLayout.ItemClickListener listener) {
        itemClickListener = listener;
    }
}
