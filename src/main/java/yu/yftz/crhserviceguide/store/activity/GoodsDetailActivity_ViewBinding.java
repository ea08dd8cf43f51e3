/*
 * Binds GoodsDetailActivity's view fields from the inflated layout and wires six views to its
 * onViewClicked. Views that are both a field and a click target are looked up once with
 * findRequiredView and then cast, so one lookup serves both uses. Every click target is stored in
 * a private field so unbind can detach its listener, and unbind also nulls each field it set on
 * the activity.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.support.v4.widget.NestedScrollView;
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

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * References to the views given click listeners, kept so unbind can remove those listeners.
     */
    private View commentCountView;
    private View collectedView;
    private View buyView;
    private View backView;
    private View allCommentsView;
    private View shareView;

    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        target.mScrollView = ViewFinder.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        // mBackView is declared as a plain View, so it needs no type check or cast.
        target.mBackView = ViewFinder.findRequiredView(source, R.id.fl_back, "field 'mBackView'");
        target.mIvCover = ViewFinder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mNoCoverView = ViewFinder.findRequiredView(source, R.id.no_cover, "field 'mNoCoverView'");
        target.mTvPrice = ViewFinder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvDesc = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mRvComments = ViewFinder.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRvComments'", RecyclerView.class);
        target.mWbInfo = ViewFinder.findRequiredViewAsType(source, R.id.webView, "field 'mWbInfo'", WebView.class);
        View view;
        // The description names both the field and the method, so the error for a missing view
        // mentions both uses.
        view = ViewFinder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before it is assigned to the field.
        target.mTvCommentCount = ViewFinder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
        commentCountView = view;
        // Every listener here forwards to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_collected, "field 'mTvCollected' and method 'onViewClicked'");
        target.mTvCollected = ViewFinder.castView(view, R.id.tv_collected, "field 'mTvCollected'", TextView.class);
        collectedView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onViewClicked'");
        target.mBtnBuy = ViewFinder.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
        buyView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon, the all-comments text and the share view have no fields in the activity;
        // only their clicks are bound.
        view = ViewFinder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_all_comments, "method 'onViewClicked'");
        allCommentsView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        shareView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // A second unbind throws, since the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields leaves the activity holding no view references after unbind.
        target.mScrollView = null;
        target.mBackView = null;
        target.mIvCover = null;
        target.mNoCoverView = null;
        target.mTvPrice = null;
        target.mTvName = null;
        target.mTvDesc = null;
        target.mRvComments = null;
        target.mWbInfo = null;
        target.mTvCommentCount = null;
        target.mTvCollected = null;
        target.mBtnBuy = null;

        // Each listener is removed from its stored view before the reference is dropped; all six
        // were set in the constructor, so none is null on the first unbind.
        commentCountView.setOnClickListener(null);
        commentCountView = null;
        collectedView.setOnClickListener(null);
        collectedView = null;
        buyView.setOnClickListener(null);
        buyView = null;
        backView.setOnClickListener(null);
        backView = null;
        allCommentsView.setOnClickListener(null);
        allCommentsView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
