/*
 * Wires TrainInfomationDetailsActivity to its layout. The constructor finds the web view, collect
 * view and action panel, assigns them to the activity, and points the clicks of four views at the
 * activity's click method, which tells them apart by id. Each clickable view is kept in its own
 * field so unbind can remove its listener. unbind nulls the activity's view fields and the
 * listeners once; calling it again throws IllegalStateException.
 */
package yu.yftz.crhserviceguide.trainservice.information.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class TrainInfomationDetailsActivity_ViewBinding implements Unbinder {
    private TrainInfomationDetailsActivity target;

    private View collectView;
    private View backView;
    private View shareView;
    private View moreView;

    public TrainInfomationDetailsActivity_ViewBinding(final TrainInfomationDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.activity_train_infomation_details_web, "field 'mWebView'", WebView.class);
        // The collect view is both a bound field and a click source, so it is fetched once and
        // then cast to TextView, and the error text names both uses.
        view = ViewFinder.findRequiredView(source, R.id.activity_train_infomation_details_collect_img, "field 'mIvCollect' and method 'click'");
        target.mIvCollect = ViewFinder.castView(view, R.id.activity_train_infomation_details_collect_img, "field 'mIvCollect'", TextView.class);
        collectView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // mLayout is bound as a field only and gets no listener here.
        target.mLayout = ViewFinder.findRequiredViewAsType(source, R.id.activity_train_infomation_details_collect, "field 'mLayout'", LinearLayout.class);
        // Back, share and more have no fields in the activity, only clicks, so they are looked up
        // as plain views.
        view = ViewFinder.findRequiredView(source, R.id.activity_train_infomation_details_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_train_infomation_details_share, "method 'click'");
        shareView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.activity_train_details_more, "method 'click'");
        moreView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        TrainInfomationDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mIvCollect = null;
        target.mLayout = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into an activity whose bindings are cleared.
        collectView.setOnClickListener(null);
        collectView = null;
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
