/*
 * Binds the WebView and the back view of PassengerNoticeDetailsActivity and routes back clicks to
 * its click method. unbind undoes both and throws IllegalStateException on a second call.
 */
package yu.yftz.crhserviceguide.trainservice.passengernotice;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import unnamed.ClickListener;
import unnamed.ViewFinder;

import yu.yftz.crhserviceguide.R;

public class PassengerNoticeDetailsActivity_ViewBinding implements Unbinder {
    private PassengerNoticeDetailsActivity target;

    /**
     * Kept so unbind can remove the click listener it registered.
     */
    private View backView;

    public PassengerNoticeDetailsActivity_ViewBinding(final PassengerNoticeDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = ViewFinder.findRequiredViewAsType(source, R.id.passenger_notice_actionbar_details_webview, "field 'mWebView'", WebView.class);
        view = ViewFinder.findRequiredView(source, R.id.passenger_notice_actionbar_details_back, "method 'click'");
        backView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        PassengerNoticeDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's field so it holds no view once the bindings are cleared.
        target.mWebView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
