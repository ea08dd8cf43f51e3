package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

/**
 * The "loading more" footer of a paged list: the caller adds getFooterView() to its adapter and
 * switches it between hidden (an empty row: it keeps a height, so a list scrolled to its end
 * still counts as at its end), loading (spinner and text) and no-more (text only).
 * Each action has several names in the callers; the first of each group below is the primary.
 */
public class LoadMoreHelper {

    private final View footerView;
    private final ProgressBar progressBar;
    private final TextView textView;

    /**
     * The footer gets full-width row layout params of the list, whether or not the list has its
     * layout manager yet.
     */
    public LoadMoreHelper(Context context, RecyclerView recyclerView) {
        footerView = LayoutInflater.from(context).inflate(R.layout.layout_load_more_footer, null);
        footerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar = footerView.findViewById(R.id.load_more_footer_progress);
        textView = footerView.findViewById(R.id.load_more_footer_text);
    }

    public View getFooterView() {
        return footerView;
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.load_more_loading);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }

    public void showNoMore() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        textView.setText(R.string.load_more_no_more);
    }

    // Other names of the actions above.

    public View getView() {
        return footerView;
    }

    public View getLoadMoreView() {
        return footerView;
    }

    public void startLoading() {
        showLoading();
    }

    public void showLoadMore() {
        showLoading();
    }

    public void stopLoading() {
        hideLoading();
    }

    public void reset() {
        hideLoading();
    }

    public void showNoMoreData() {
        showNoMore();
    }

    public void setNoMore() {
        showNoMore();
    }

    public void onNoMoreData() {
        showNoMore();
    }
}
