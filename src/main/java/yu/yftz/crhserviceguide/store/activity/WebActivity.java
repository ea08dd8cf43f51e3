/*
 * Shows a web page inside the app, in a WebView under the inherited action bar. Callers launch it
 * through start or startWithTitleBar, which put the "url" and "no_title_bar" extras on the Intent.
 * initViews reads those extras, hides the action bar if asked, configures the WebView and then
 * loads the URL. The action bar title follows the page title: TitleWebViewClient refreshes it when
 * a navigation is intercepted and when a page finishes. The back key steps back through the
 * WebView history before it leaves the activity.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;

public class WebActivity extends BlackActionbarActivity {

    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * Always keeps the title bar visible by passing false for isNoTitleBar.
     */
    public static void start(Context context,String url){
        startWithTitleBar(context,url,false);

    }

    public static void startWithTitleBar(Context context,String url,boolean isNoTitleBar){
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("no_title_bar",isNoTitleBar);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }


    @Override
    public String getTitleText() {
        return "";

    }

    @Override
    public void initViews() {
        // Defaults to false when the extra is missing, so the action bar stays visible.
        boolean noTitleBar = getIntent().getBooleanExtra("no_title_bar", false);
        if (noTitleBar){
            actionbar.setVisibility(View.GONE);
        }
        // Settings and clients are applied before loadUrl, so the first page already runs with
        // JavaScript and the title-updating client.
        initWebSettings();
        // 获取跳转的链接
        String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);
        // loadUrl is asynchronous, so this usually is not yet the new page's title; onPageFinished
        // sets the real one.
        actionbar.setTitle(mWebView.getTitle());
    }

    private void initWebSettings(){
        //支持js
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 启用支持缩放
        mWebView.getSettings().setSupportZoom(true);
        // Together with overview mode, a wide viewport makes pages zoom out to fit the screen
        // width.
        mWebView.getSettings().setUseWideViewPort(true);
        // 单列显示
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //设置本地DOM存储
        mWebView.getSettings().setDomStorageEnabled(true);
        //设置WebViewClient，跳转时更新标题
        mWebView.setWebViewClient(new TitleWebViewClient());
        //设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    class TitleWebViewClient extends WebViewClient{
        private TitleWebViewClient() {}

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The title set here is the page being left; returning super's result lets the WebView
            // load the new URL itself.
            actionbar.setTitle(view.getTitle());
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            actionbar.setTitle(view.getTitle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while there is history, so the last back press closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()){
            mWebView.goBack();
            return true;
        }
        return  super.onKeyDown(keyCode,event);
    }

}
