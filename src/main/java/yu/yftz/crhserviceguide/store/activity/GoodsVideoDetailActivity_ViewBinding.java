/*
 * Connects GoodsVideoDetailActivity to its layout: eleven views are looked up by id into the
 * activity's fields, and clicks on five views are routed to its single onViewClicked method. The
 * clickable views are also kept in fields here so that unbind can detach their listeners. A view
 * that has both a field and a click is fetched with findRequiredView, then passed to
 * findRequiredViewAsType for the field. unbind runs once: it clears the target, nulls every bound
 * field and removes each listener.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class GoodsVideoDetailActivity_ViewBinding implements Unbinder {
    private GoodsVideoDetailActivity target;

    /**
     * Each clickable view is held so unbind can remove its listener. tv_all_comments and tv_share
     * have no activity field, so these are their only references.
     */
    private View commentCountView;
    private View collectedView;
    private View buyView;
    private View allCommentsView;
    private View shareView;

    public GoodsVideoDetailActivity_ViewBinding(GoodsVideoDetailActivity target, View source) {
        this.target = target;

        target.mAliyunVodPlayerView = ViewFinder.findRequiredTypedView(source, R.id.ali_video_player, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
        // The content and bottom views are bound as plain View because the activity only toggles
        // their visibility.
        target.mContentView = ViewFinder.findRequiredView(source, R.id.content_view, "field 'mContentView'");
        target.mBottomView = ViewFinder.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");
        target.mTvPrice = ViewFinder.findRequiredTypedView(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvName = ViewFinder.findRequiredTypedView(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDesc = ViewFinder.findRequiredTypedView(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mRvComments = ViewFinder.findRequiredTypedView(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
        target.mWbInfo = ViewFinder.findRequiredTypedView(source, R.id.webView, "field 'mWbInfo'", WebView.class);
        // view is reused for each clickable lookup in turn, and each listener closes over the
        // target, not over view.
        View view;
        view = ViewFinder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount' and method 'onViewClicked'");
        target.mTvCommentCount = ViewFinder.findRequiredViewAsType(view, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        commentCountView = view;
        // All five listeners call the same method, and the switch on the view id in the activity
        // tells them apart.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onViewClicked'");
        target.mTvCollected = ViewFinder.findRequiredViewAsType(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
        collectedView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
        target.mBtnBuy = ViewFinder.findRequiredViewAsType(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
        buyView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // These two views are only click targets, so no activity field is assigned.
        view = ViewFinder.findRequiredView(source, R.id.tv_all_comments, "method 'onViewClicked'");
        allCommentsView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsVideoDetailActivity target = this.target;
        // A second unbind throws because target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAliyunVodPlayerView = null;
        target.mContentView = null;
        target.mBottomView = null;
        target.mTvPrice = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mRvComments = null;
        target.mWbInfo = null;
        target.mTvCommentCount = null;
        target.mTvCollected = null;
        target.mBtnBuy = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        commentCountView.setOnClickListener(null);
        commentCountView = null;
        collectedView.setOnClickListener(null);
        collectedView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        allCommentsView.setOnClickListener(null);
        allCommentsView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
