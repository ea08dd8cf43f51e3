/*
 * Connects the detail screen's twelve view fields and routes six clickable views to onViewClicked,
 * which tells them apart by view id. Four of the clickable views are also fields, while
 * tv_all_comments and tv_share only get a listener. Each clickable view is kept so that unbind can
 * remove its listener and drop every reference back to the activity.
 */
package yu.yftz.crhserviceguide.details.article;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    /**
     * These six views are kept only so that unbind can remove their click listeners.
     */
    private View tvBackView;
    private View tvCommentCountView;
    private View tvCollectedView;
    private View btnBuyView;
    private View tvAllCommentsView;
    private View tvShareView;

    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is looked up once, cast to the field's
        // type, stored in the field and given a listener.
        view = ViewFinder.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = ViewFinder.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIvCover = ViewFinder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvBrowseNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'mTvBrowseNum'", TextView.class);
        target.mTvCommentNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
        target.mTvProvince = ViewFinder.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
        target.mTvCity = ViewFinder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mRvComments = ViewFinder.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
        target.mWbInfo = ViewFinder.findRequiredViewAsType(source, R.id.webView, "field 'mWbInfo'", WebView.class);
        view = ViewFinder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount' and method 'onViewClicked'");
        target.mTvCommentCount = ViewFinder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        tvCommentCountView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onViewClicked'");
        target.mTvCollected = ViewFinder.castView(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
        tvCollectedView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
        target.mBtnBuy = ViewFinder.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
        btnBuyView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tv_all_comments and tv_share have no field in the activity; they only forward clicks.
        view = ViewFinder.findRequiredView(source, R.id.tv_all_comments, "method 'onViewClicked'");
        tvAllCommentsView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        tvShareView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve fields are cleared so the activity no longer holds the views.
        target.mTvBack = null;
        target.mIvCover = null;
        target.mTvTitle = null;
        target.mTvBrowseNum = null;
        target.mTvCommentNum = null;
        target.mTvProvince = null;
        target.mTvCity = null;
        target.mRvComments = null;
        target.mWbInfo = null;
        target.mTvCommentCount = null;
        target.mTvCollected = null;
        target.mBtnBuy = null;

        // Each of the six listeners is removed and its view reference dropped, so no view keeps a
        // path back to the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCommentCountView.setOnClickListener(null);
        tvCommentCountView = null;
        tvCollectedView.setOnClickListener(null);
        tvCollectedView = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        tvAllCommentsView.setOnClickListener(null);
        tvAllCommentsView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
