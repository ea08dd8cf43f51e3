package yu.yftz.crhserviceguide.my.set;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.base.http.BaseModel;

/**
 * One of the documents listed in UserProtocolActivity, chosen by the "from" extra: 0 the user
 * service agreement, 1 the privacy policy, 2 the guide service agreement. The text is a web page
 * of the service (of the stand-in server when crh.server is set).
 */
public class UserServiceProtocolActivity extends BlackActionbarActivity {

    private static final String HOST = "http://wifi.service.example/";
    private static final String[] TITLES = {"用户服务协议", "隐私政策", "导游服务协议"};
    private static final String[] PAGES = {"protocol", "policy", "guide"};

    @BindView(R.id.protocol_web)
    WebView mWebView;
    @BindView(R.id.protocol_text)
    TextView mTextView;

    private int from() {
        int from = getIntent().getIntExtra("from", 0);
        return from >= 0 && from < PAGES.length ? from : 0;
    }

    @Override
    public void initViews() {
        mTextView.setText(TITLES[from()]);
        mWebView.setWebViewClient(new WebViewClient());
        String host = BaseModel.localServer() != null ? BaseModel.localServer() : HOST;
        mWebView.loadUrl(host + PAGES[from()]);
    }

    @Override
    public String getTitleText() {
        return TITLES[from()];
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_service_protocol;
    }
}
