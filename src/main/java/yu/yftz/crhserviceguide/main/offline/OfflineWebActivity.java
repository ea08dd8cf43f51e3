/*
 * Shows an offline resource page in a WebView and lets that page's script open local books and
 * videos in native screens. The static launchers put a url and a title-bar flag into the Intent.
 * initViews hides the action bar when the flag asks for it, configures the WebView, then loads the
 * fixed OFFLINE_URL. Navigation is kept to that page's host. The back key walks WebView history
 * first, and the page reaches the app through the JavascriptBridge registered as "offline_mode".
 */
package yu.yftz.crhserviceguide.main.offline;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.read.ReaderActivity;

public class OfflineWebActivity extends BlackActionbarActivity {

    private static final String OFFLINE_URL = "http://192.168.0.1/weak.html#/off?type=isandroid";

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Passes false for noTitleBar, so the title bar stays visible.
     */
    public static void start(Context context, String url) {
        startWithTitleBar(context, url, false);
    }

    public static void startWithTitleBar(Context context, String url, boolean noTitleBar) {
        Intent intent = new Intent(context, OfflineWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("no_title_bar", noTitleBar);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        // The extra defaults to false when absent, so the action bar is hidden only when a caller
        // explicitly asks for it.
        if (getIntent().getBooleanExtra("no_title_bar", false)) {
            actionbar.setVisibility(View.GONE);
        }
        // initWebView must run before loadUrl so that JavaScript, the bridge and both clients are
        // in place for the first page load.
        initWebView();
        getIntent().getStringExtra("url");
        mWebView.loadUrl(OFFLINE_URL);
    }

    private void initWebView() {
        // 设置web加载
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page script calls the bridge through the global object "offline_mode", and only methods
        // marked @JavascriptInterface are visible to it.
        mWebView.addJavascriptInterface(new JavascriptBridge(), "offline_mode");
        WebSettings settings = mWebView.getSettings();
        settings.setSupportZoom(true);//是否支持画面缩放
        settings.setUseWideViewPort(true);//是否使用宽适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//告诉解析器如何安排布局
        settings.setLoadWithOverviewMode(true);//内容缩放至屏幕宽度
        settings.setDomStorageEnabled(true);//支持DOM存储
        mWebView.setWebViewClient(new OfflineWebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while the WebView has history; once on the first page it falls through
        // to the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getTitleText() {
        return "离线资源";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    class OfflineWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Only hosts are compared. A link on the same host as OFFLINE_URL loads normally,
            // while returning true for any other host cancels that navigation entirely.
            if (!Uri.parse(OFFLINE_URL).getHost().equals(request.getUrl().getHost())) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * Android calls these methods on a WebView background thread, not the UI thread, so each one
     * only starts another activity.
     */
    public class JavascriptBridge {
        @JavascriptInterface
        public void openBook(String title, String fileName) {
            startActivity(new Intent(activity, ReaderActivity.class).putExtra("filename", fileName));
        }

        @JavascriptInterface
        public void openFilm(String title, String path) {
            // Arguments go in path-then-title order, matching PlayLocalActivity.start.
            PlayLocalActivity.start(activity,path,title);
        }
    }
}
