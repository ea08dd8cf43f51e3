/*
 * Shows saved search history and recommended tags as two groups of chips. History is read from
 * SearchHistoryUtils when the view inflates and again on refreshHistory. Tags are appended by
 * setHotData. Tapping a chip selects it within its own group and passes its text to the
 * ItemClickListener. The clear button opens a LogoutDialog, and this class, as the dialog's
 * listener, clears the stored history in onLogout and hides the history area.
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

import unnamed.LogoutDialog;
import unnamed.SearchHistoryUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.SearchHistoryBean;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.widght.flowlayout.FlowLayout;

public class SearchNormalLayout extends LinearLayout implements LogoutDialog.OnLogoutListener {

    private TextView clearHistoryButton;
    private FlowLayout historyFlowLayout;
    private FlowLayout recommendFlowLayout;
    private LinearLayout clearHistoryLayout;
    private LogoutDialog dialog;
    private ItemClickListener clickListener;
    /**
     * Parallel to the history list used to build it: index i here matches index i there.
     */
    private List<TextView> historyViews = new ArrayList<>();
    /**
     * Parallel to the tag list passed to setHotData, by index.
     */
    private List<TextView> hotViews = new ArrayList<>();

    public SearchNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        clearHistoryButton = findViewById(R.id.clear_history_btn);
        historyFlowLayout = findViewById(R.id.mClearLayout);
        recommendFlowLayout = findViewById(R.id.recomment);
        clearHistoryLayout = findViewById(R.id.clear_history_layout);

        // Building history at inflate shows stored keywords before the activity does anything.
        List<SearchHistoryBean> historyBeans = SearchHistoryUtils.getSearchHistory();
        historyFlowLayout.removeAllViews();
        if (historyBeans.size() > 0) {
            clearHistoryLayout.setVisibility(VISIBLE);
            setData(historyBeans);
        } else {
            clearHistoryLayout.setVisibility(GONE);
        }

        clearHistoryButton.setOnClickListener(v -> showClearDialog(v));
    }

    private void showClearDialog(View v) {
        // Created once on first use and reused on later clicks.
        if (dialog == null) {
            dialog = new LogoutDialog(getContext(), this);
        }
        dialog.show();
        // The dialog's title and message are set after show on every open.
        dialog.setContent("清空历史记录", "确认删除全部历史记录？");
    }

    /**
     * Appends chips and views without clearing them; callers clear both beforehand when needed.
     */
    private void setData(final List<SearchHistoryBean> historyBeans) {
        for (int i = 0; i < historyBeans.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_item,
                    historyFlowLayout, false);
            view.setText(historyBeans.get(i).getKeyword());
            historyViews.add(view);
            final int finalI = i;
            view.setOnClickListener(v -> selectHistoryItem(finalI, historyBeans, v));
            historyFlowLayout.addView(view);
        }
    }

    private void selectHistoryItem(int position, List list, View view) {
        for (int i = 0; i < historyViews.size(); i++) {
            if (position == i) {
                historyViews.get(i).setSelected(true);
                if (clickListener != null) {
                    clickListener.onItemClick(((SearchHistoryBean) list.get(i)).getKeyword());
                }
            } else {
                historyViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Each call appends more chips and views; nothing here clears the earlier tags.
     */
    public void setHotData(ArrayList<TagsBean> hotDatas) {
        for (int i = 0; i < hotDatas.size(); i++) {
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_item,
                    historyFlowLayout, false);
            view.setText(hotDatas.get(i).getDicName());
            hotViews.add(view);
            final int finalI = i;
            view.setOnClickListener(v -> selectHotItem(finalI, hotDatas, v));
            recommendFlowLayout.addView(view);
        }
    }

    /**
     * Same single-selection pattern as for history, but the two groups are separate, so choosing a
     * tag leaves any history selection as it is.
     */
    private void selectHotItem(int position, ArrayList hotData, View view) {
        for (int i = 0; i < hotViews.size(); i++) {
            if (position == i) {
                hotViews.get(i).setSelected(true);
                if (clickListener != null) {
                    clickListener.onItemClick(((TagsBean) hotData.get(i)).getDicName());
                }
            } else {
                hotViews.get(i).setSelected(false);
            }
        }
    }

    @Override
    public void onLogout() {
        clearHistoryLayout.setVisibility(GONE);
        historyFlowLayout.setVisibility(GONE);
        SearchHistoryUtils.clearSearchHistory();
    }

    /**
     * Rebuilds history from storage. The flow layout is made visible again because onLogout may
     * have hidden it. With no history, only the clear bar is hidden.
     */
    public void refreshHistory() {
        List<SearchHistoryBean> historyBeans = SearchHistoryUtils.getSearchHistory();
        historyFlowLayout.removeAllViews();
        historyViews.clear();
        if (historyBeans.size() > 0) {
            clearHistoryLayout.setVisibility(VISIBLE);
            historyFlowLayout.setVisibility(VISIBLE);
            setData(historyBeans);
        } else {
            clearHistoryLayout.setVisibility(GONE);
        }
    }

    public void setOnClickItemListener(ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Implemented by SearchActivity and shared with SearchNoneLayout, so every panel reports a
     * tapped word the same way.
     */
    public interface ItemClickListener {
        void onItemClick(String txt);
    }
}
