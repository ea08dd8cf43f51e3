/*
 * Fills the views of the article screen from the inflated view tree into the activity's fields by
 * id, and sets click listeners on seven views that all forward to the activity's click method.
 * Four of those seven views also fill fields; the other three are kept only in this object. The
 * constructor must run before the activity uses the views, and unbind must run at most once: it
 * clears the fields, removes every listener and drops the reference to the activity.
 */
package yu.yftz.crhserviceguide.details.rainders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsMore;

/**
 * These fields hold each view that got a listener, so unbind can remove the listener later,
 * including for views that have no field on the activity.
 */
public class RaindersDetailsActivity_ViewBinding implements Unbinder {
    private RaindersDetailsActivity target;
    private View commentView;
    private View shareView;
    private View zanView;
    private View backView;
    private View moreView;
    private View moreShareView;
    private View moreReportView;

    public RaindersDetailsActivity_ViewBinding(RaindersDetailsActivity target, View source) {
        this.target = target;
        // One local variable is reused for each view that both fills a field and gets a listener.
        View view;

        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.activity_rainders_details_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.activity_rainders_details_web, "field 'mWebView'", WebView.class);
        target.mGuideDetailsMore = ViewFinder.findRequiredViewAsType(source, R.id.rainders_details_more, "field 'mGuideDetailsMore'", GuideDetailsMore.class);
        target.mTvRemindGudiers = ViewFinder.findRequiredViewAsType(source, R.id.remind_text, "field 'mTvRemindGudiers'", TextView.class);
        // The view is looked up once, then cast for the field and kept for the listener, so the
        // field and the click target are the same view.
        view = ViewFinder.findRequiredView(source, R.id.rainders_details_comment, "field 'mIvEdit' and method 'click'");
        target.mIvEdit = ViewFinder.castView(view, R.id.rainders_details_comment, "field 'mIvEdit'", TextView.class);
        commentView = view;
        // The listener hands the clicked view to the activity, whose click method chooses its
        // branch by the view id.
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rainders_details_share, "field 'mTvShare' and method 'click'");
        target.mTvShare = ViewFinder.castView(view, R.id.rainders_details_share, "field 'mTvShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rainders_details_zan, "field 'mTvZan' and method 'click'");
        target.mTvZan = ViewFinder.castView(view, R.id.rainders_details_zan, "field 'mTvZan'", TextView.class);
        zanView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The more layout gets a field but no listener; the activity hides it after a report
        // succeeds.
        target.mMoreLayout = ViewFinder.findRequiredViewAsType(source, R.id.rainders_details_more_layout, "field 'mMoreLayout'", LinearLayout.class);
        // The back, more, more share and report views get listeners but no fields, so only this
        // object holds them.
        view = ViewFinder.findRequiredView(source, R.id.activity_rainders_details_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_rainders_details_more, "method 'click'");
        moreView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rainders_details_more_share, "method 'click'");
        moreShareView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.rainders_details_more_report, "method 'click'");
        moreReportView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy lets the field be cleared first, so a second unbind finds null and throws
        // IllegalStateException.
        RaindersDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing the fields drops the activity's view references once the layout is gone.
            target.mRecyclerView = null;
            target.mWebView = null;
            target.mGuideDetailsMore = null;
            target.mTvRemindGudiers = null;
            target.mIvEdit = null;
            target.mTvShare = null;
            target.mTvZan = null;
            target.mMoreLayout = null;
            // Each listener is removed before its view reference is dropped, so later taps no
            // longer reach the activity.
            commentView.setOnClickListener(null);
            commentView = null;
            shareView.setOnClickListener(null);
            shareView = null;
            zanView.setOnClickListener(null);
            zanView = null;
            backView.setOnClickListener(null);
            backView = null;
            moreView.setOnClickListener(null);
            moreView = null;
            moreShareView.setOnClickListener(null);
            moreShareView = null;
            moreReportView.setOnClickListener(null);
            moreReportView = null;
        }
    }
}
