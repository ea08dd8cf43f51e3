/*
 * Shows one article's HTML in a WebView and lets the user share or collect it. initData reads id,
 * title and coverUrl from the intent extras and asks the presenter for details; showDetails stores
 * the returned bean and renders its content. The share and collect actions sit in a panel
 * (mLayout) that the more button toggles and that is hidden again after either action. Sharing
 * goes through a ShareDialog whose chosen platform arrives in onShareListener and is sent with the
 * Umeng share SDK.
 */
package yu.yftz.crhserviceguide.trainservice.information.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.RaindersDetailPresenter;
import unnamed.RaidersDetailsContract;
import unnamed.ShareDialog;
import unnamed.SpHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;

/**
 * <p/>
 * 文章详情页
 */
public class TrainInfomationDetailsActivity extends BaseActivity<RaindersDetailPresenter> implements RaidersDetailsContract.View2, ShareDialog.ShareListener {
    @BindView(R.id.activity_train_infomation_details_web)
    WebView mWebView;
    @BindView(R.id.activity_train_infomation_details_collect_img)
    TextView mIvCollect;
    @BindView(R.id.activity_train_infomation_details_collect)
    LinearLayout mLayout;

    private ShareDialog shareDialog;
    private long newsId;
    private String title;
    private String coverUrl;
    /**
     * Null until showDetails runs, so the share button refuses to open the dialog before details
     * have loaded.
     */
    private RaindersDetailsBean detailsBean;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        newsId = bundle.getLong("id");
        title = bundle.getString("title");
        coverUrl = bundle.getString("coverUrl");
        presenter.loadRaindersDetails(newsId);
    }


    @Override
    public void showDetails(RaindersDetailsBean bean) {
        detailsBean = bean;
        // The collect view is only switched on here, never off, so its selected state marks an
        // article that is already collected.
        if (bean.isCollection()) {
            mIvCollect.setSelected(true);
        }
        mWebView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "utf-8", null);
    }

    @Override
    public void showLoading() {
        // Reports a successful collect: state 1 is recorded on the bean and the collect view is
        // marked selected.
        ToastUtils.show("操作成功");
        detailsBean.setState(1);
        mIvCollect.setSelected(true);
    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.activity_train_infomation_details_back, R.id.activity_train_infomation_details_share, R.id.activity_train_infomation_details_collect_img, R.id.activity_train_details_more})
    void click(View view) {
        switch (view.getId()) {
            case R.id.activity_train_infomation_details_share:
                if (detailsBean == null || TextUtils.isEmpty(detailsBean.getShareUrl())) {
                    ToastUtils.show("分享地址失踪啦~");
                    return;
                }
                // Created on first use and reused on later taps.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(this, this);
                }
                shareDialog.show();
                // The share count is reported to the presenter as soon as the dialog opens, before
                // the user picks a platform.
                presenter.loadShareNumber(newsId);

                mLayout.setVisibility(View.GONE);
                break;
            case R.id.activity_train_infomation_details_collect_img:
                // Collecting needs the login flag saved in SpHelper; without it the login screen
                // opens and no request is sent.
                if (!SpHelper.getInstance().getBoolean("loging_tag", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                presenter.collectResource(1, newsId, title, coverUrl);

                mLayout.setVisibility(View.GONE);
                break;

            case R.id.activity_train_details_more:
                // isShown is false if the panel or any ancestor is hidden, so this toggles the
                // panel between GONE and VISIBLE.
                if (mLayout.isShown()) {
                    mLayout.setVisibility(View.GONE);
                } else {
                    mLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_train_infomation_details_back:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng SDK, which needs them to finish share flows that return
        // from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShareListener(SHARE_MEDIA share_media) {
        // Builds a web link from the share URL, using the title and cover from the intent as its
        // title and thumbnail.
        UMWeb web = new UMWeb(detailsBean.getShareUrl());
        web.setTitle(title);
        web.setThumb(new UMImage(this, coverUrl));
        new ShareAction(this).setPlatform(share_media).withMedia(web).share();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_infomation_details;
    }


    @Override
    public void showMessage(int code, String msg) {

    }

    @Override
    public void showToast(String msg) {

    }

}
