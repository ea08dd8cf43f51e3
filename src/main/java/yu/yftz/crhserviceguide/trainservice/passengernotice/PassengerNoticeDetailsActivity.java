/*
 * Shows the HTML string passed in the "html" extra, as sent by ItemPassengerNoticeItem, in a
 * WebView, with a back button that finishes the screen.
 */
package yu.yftz.crhserviceguide.trainservice.passengernotice;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;

public class PassengerNoticeDetailsActivity extends SimpleActivity {
    @BindView(R.id.passenger_notice_actionbar_details_webview)
    WebView mWebView;

    @Override
    public void initViews() {
        // A missing extra gives null, which is passed on to the WebView unchanged.
        String html = getIntent().getStringExtra("html");
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @OnClick({R.id.passenger_notice_actionbar_details_back})
    void click(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passenger_notice_details;
    }
}
