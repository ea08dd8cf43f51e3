/*
 * Drives the personal profile screen: it fills avatar, nickname, score, location and sign-in state
 * from AppSession.userInfo, shows an unread-notification badge, and routes taps to other screens.
 * initData asks the presenter for user info and message counts and registers with UserInfoManager;
 * results come back through showUserInfo and showMessageCount, and the registration is undone in
 * onDestroy. onResume redraws the profile each time the screen comes back. Most taps check a login
 * flag in shared preferences and send logged-out users to LoginActivity instead. onNewIntent shows
 * an upload thumbnail and hides its banner two seconds later.
 */
package yu.yftz.crhserviceguide.my.my;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;

import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.AppSession;
import unnamed.MessageCountContract;
import unnamed.MainPresenterImpl;
import unnamed.UserInfoManager;
import unnamed.CommonUtils;
import unnamed.ImageLoader;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.MessageCountBean;
import yu.yftz.crhserviceguide.bean.UserInfoBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.my.collect.MyCollectActivity;
import yu.yftz.crhserviceguide.my.message.MessageActivity;
import yu.yftz.crhserviceguide.my.my.card.MyCardActivity;
import yu.yftz.crhserviceguide.my.my.personal.invite.InviteActivity;
import yu.yftz.crhserviceguide.my.order.MyOrderActivity;
import yu.yftz.crhserviceguide.my.personal.PersonalInfoActivity;
import yu.yftz.crhserviceguide.my.set.SettingActivity;
import yu.yftz.crhserviceguide.my.sign.SignActivity;
import yu.yftz.crhserviceguide.widght.CircleImageView;

public class MyActivity extends BaseActivity<MainPresenterImpl> implements
        MessageCountContract.MessageCountView, UserInfoManager.UserInfoListener {

    @BindView(R.id.activity_my_header)
    CircleImageView mHeader;
    @BindView(R.id.activity_my_nickname)
    TextView mTvNickName;
    @BindView(R.id.activity_my_area)
    TextView mTvLocal;
    @BindView(R.id.my_current_jifen)
    TextView mTvCurrentJifen;
    @BindView(R.id.my_sign_number)
    TextView mTvSignNumber;
    @BindView(R.id.my_sign_btn)
    TextView mTvSignBtn;
    @BindView(R.id.my_message_number)
    CardView mCardView;
    @BindView(R.id.activity_main_im_red_position)
    TextView mTvMessageCount;
    @BindView(R.id.upload_remind_layout)
    LinearLayout mLayoutUploadRemind;
    @BindView(R.id.upload_img)
    ImageView mImageView;

    /**
     * Last counts reported by showMessageCount; passed to MessageActivity and reset to 0 when the
     * message entry is opened.
     */
    private int commentCount;
    private int notifyCount;
    private int mInitialCount = 0;
    private boolean mHasLoaded = false;

    @Override
    public void showMessage(String message) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_new;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        // The user id is read from shared preferences under "userId"; the reply arrives in
        // showUserInfo, which redraws the header.
        presenter.loadUserInfo(SpHelper.getInstance().getLong("userId"));
        // Registered here and removed in onDestroy, so listener callbacks stop once the activity
        // is destroyed.
        UserInfoManager.getInstance().addListener(this);
        presenter.loadMessageCount();
    }

    /**
     * Fills the header from AppSession.userInfo when logged in; otherwise shows a zero score, a
     * zero streak and a located city instead of the stored province and city.
     */
    private void refreshUserInfo() {
        if (isLoggedIn()) {
            ImageLoader.loadImage((Context) this, AppSession.userInfo.getAvatar(), (ImageView) mHeader);
            mTvNickName.setText(AppSession.userInfo.getNickname());
            mTvCurrentJifen.setText("" + AppSession.userInfo.getScore());
            mTvLocal.setText(AppSession.userInfo.getProvince() + " " + AppSession.userInfo.getCity());

            // Today counts as signed when the current time and getLastSign format to the same day
            // string: the button then reads "signed in" (已签到) and is disabled, with the streak
            // from getSignScore shown; a sign on an earlier day shows the enabled "sign in" (签到)
            // button and a streak of 0.
            if (CommonUtils.formatDateOnly(System.currentTimeMillis()).equals(CommonUtils.formatDateOnly(AppSession.userInfo.getLastSign()))) {
                mTvSignBtn.setText("已签到");
                mTvSignBtn.setEnabled(false);
                mTvSignNumber.setText("(已连续签到" + AppSession.userInfo.getSignScore() + "天)");
            } else {
                mTvSignBtn.setText("签到");
                mTvSignBtn.setEnabled(true);
                mTvSignNumber.setText("(已连续签到0天)");
            }
        } else {
            mTvCurrentJifen.setText("0");
            mTvSignBtn.setText("签到");
            mTvSignNumber.setText("(已连续签到0天)");
            mTvSignBtn.setSelected(true);

            // Starts a location request; when it reports, the city name is shown with the
            // character 市 removed, so a name ending in 市 appears without that suffix.
            LocationHelper helper = new LocationHelper(this);
            helper.start(new LocationListener() {
                @Override
                public void onLocated(AMapLocation location) {
                    mTvLocal.setText(location.getCity().replace("市", ""));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // finish() does not return, so refreshUserInfo still runs for a logged-out user and takes
        // its logged-out branch.
        if (!isLoggedIn()) finish();
        refreshUserInfo();
    }

    @OnClick({R.id.activity_my_back,
            R.id.my_message,
            R.id.my_set,
            R.id.my_collect,
            R.id.my_jifen,
            R.id.my_my,
            R.id.my_video,
            R.id.my_ka,
            R.id.my_stroke,
            R.id.header_layout,
            R.id.sign_layout,
            R.id.my_share_btn,

            R.id.my_order_all,
            R.id.my_order_paid,
            R.id.my_order_go,
            R.id.my_order_comment,
            R.id.my_order_cancel})
    void click(View v) {
        // Gated entries open their screen when logged in and LoginActivity otherwise; back,
        // settings, stroke and jifen skip the login check.
        switch (v.getId()) {
            case R.id.activity_my_back:
                finish();
                break;
            case R.id.my_set:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.header_layout:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, PersonalInfoActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.sign_layout:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, SignActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_collect:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, MyCollectActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_message:
                if (isLoggedIn()) {
                    // Passes the stored counts to MessageActivity, then hides the badge and zeroes
                    // the counts locally, so the badge stays hidden until showMessageCount reports
                    // a positive count again.
                    startActivity(new Intent(this, MessageActivity.class)
                            .putExtra("comment", commentCount)
                            .putExtra("notify", notifyCount));
                    mCardView.setVisibility(View.GONE);
                    mTvMessageCount.setText("0");
                    commentCount = 0;
                    notifyCount = 0;
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_order_all:
                if (isLoggedIn()) {
                    // The tab extra selects the order list: 0 for all, then 1 to 4 for the paid,
                    // go, comment and cancel entries below.
                    startActivity(new Intent(this, MyOrderActivity.class).putExtra("tab", 0));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_order_paid:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, MyOrderActivity.class).putExtra("tab", 1));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_order_go:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, MyOrderActivity.class).putExtra("tab", 2));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_order_comment:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, MyOrderActivity.class).putExtra("tab", 3));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_order_cancel:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, MyOrderActivity.class).putExtra("tab", 4));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_stroke:
                // The stroke and jifen entries only show a "not yet available, stay tuned" toast.
                showToast("功能暂未开放，敬请期待");
                break;
            case R.id.my_jifen:
                showToast("功能暂未开放，敬请期待");
                break;
            case R.id.my_my:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, PersonalInfoActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_ka:
                if (isLoggedIn()) {
                    startActivity(new Intent(this, MyCardActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.my_share_btn:
                break;
            case R.id.my_video:
                if (isLoggedIn()) {
                    InviteActivity.start(this);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoManager.getInstance().removeListener(this);
    }

    private boolean isLoggedIn() {
        // Login state is the "loging_tag" boolean in shared preferences, with false passed as the
        // default.
        return SpHelper.getInstance().getBoolean("loging_tag", false);
    }

    @Override
    public void showProgress(String message) {

    }

    @Override
    public void showAvatar(String url) {
        ImageLoader.loadImage((Context) this, url, (ImageView) mHeader);
    }

    @Override
    public void showNickName(String name) {
        mTvNickName.setText("" + name);
    }

    @Override
    public void showMessageCount(MessageCountBean countBean) {
        // Only the notify count drives the badge: a count of 0 hides it and a count of 3 shows
        // "3". The comment count is only stored for the message entry.
        if (countBean.getNotifyCount() > 0) {
            mCardView.setVisibility(View.VISIBLE);
            mTvMessageCount.setText(countBean.getNotifyCount() + "");
        } else {
            mCardView.setVisibility(View.GONE);
        }

        commentCount = countBean.getCommentCount();
        notifyCount = countBean.getNotifyCount();
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        // Ignores the bean and redraws from AppSession.userInfo.
        refreshUserInfo();
    }

    @Override
    public void showMessage(int color, String msg) {
        // Only a color of -1 calls pageHelper.show(); msg is not displayed here.
        if (color == -1) {
            pageHelper.show();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows the "thumbnail" extra in the upload banner's image.
        ImageLoader.loadImage(this, intent.getStringExtra("thumbnail"), mImageView);
        mLayoutUploadRemind.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check covers the delayed task running after unbind has cleared this
                // field.
                if (null != mLayoutUploadRemind)
                    mLayoutUploadRemind.setVisibility(View.GONE);
            }
        }, 2000);
    }

    @Override
    public void onRetry() {
        super.onRetry();
    }
}
