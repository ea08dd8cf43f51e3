/*
 * Invitation screen: it draws under a transparent status bar, shows a tip with its reward part
 * colored, and shares an invitation link. Tapping invite either requests the link from the
 * presenter or, once showInvitation has set shareUrl, opens the share dialog at once. The dialog
 * passes the chosen platform to share3, which builds and sends the web share.
 */
package yu.yftz.crhserviceguide.my.my.personal.invite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.AppSession;
import unnamed.InvitationContract;
import unnamed.InvitationPresenter;
import unnamed.ShareDialog;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;

public class InviteActivity extends BaseActivity<InvitationPresenter> implements InvitationContract.View2 {

    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    private String shareUrl;
    private String nickname;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        // Top padding equal to the status bar height keeps the content from sitting under the now
        // transparent status bar.
        mContainer.setPadding(0, StatusBarUtil.getStatusBarHeight(getApplicationContext()),
                0, 0);

        SpannableString spannableString = new SpannableString("一位旅客获得了：50积分");
        // Colors from just after the full-width colon to the end: the colon is at index 7, so the
        // span covers indices 8 to 12, the points text.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5A")),
                "一位旅客获得了：50积分".indexOf("：") + 1, "一位旅客获得了：50积分".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTips.setText(spannableString);

        // Read once here and reused in every share description.
        nickname = AppSession.userInfo.getNickname();
    }

    @OnClick
    void back() {
        finish();
    }

    @OnClick
    void invite() {
        // The first tap only requests the link; the dialog opens from showInvitation once it arrives.
        if (TextUtils.isEmpty(shareUrl)) {
            presenter.loadInvitation();
        } else {
            showShareDialog();
        }

    }

    @Override
    public void showInvitation(String url) {
        // An empty link leaves shareUrl unset, so the next tap requests it again.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Appends the current user's id as a query parameter, e.g. link X and id 42 give
        // X?userId=42.
        shareUrl = url + "?userId=" + AppSession.userInfo.getId();
        showShareDialog();
    }

    private void showShareDialog() {
        new ShareDialog(InviteActivity.this, this::share3).show();
    }

    private void share3(SHARE_MEDIA media) {
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle("您的铁路出行管家");
        web.setDescription(nickname + "邀请您注册华人行，注册领取新人红包～");
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        new ShareAction(activity).setPlatform(media).withMedia(web)
                .share();
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }


}
