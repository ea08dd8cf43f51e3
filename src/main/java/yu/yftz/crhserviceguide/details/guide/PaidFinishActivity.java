/*
 * Payment-success screen that shows the amount paid, stored in AppSession.fee, under a title
 * meaning "payment succeeded". Its button returns to the main screen, and sharing posts a fixed
 * promotional page with the app icon as thumbnail to the platform chosen in a ShareDialog.
 */
package yu.yftz.crhserviceguide.details.guide;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.ShareDialog;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

/**
 * 支付完成
 * </p>
 */
public class PaidFinishActivity extends SimpleActivity implements ShareDialog.ShareListener {

    @BindView(R.id.paid_finish_actionbar)
    ActionbarLayout mActionbarLayout;

    @BindView(R.id.paid_finish_money)
    TextView mTvMoney;


    @Override
    public void initViews() {
        mActionbarLayout.setTitle("支付成功");
        // The amount comes from the session rather than from the intent, formatted by
        // CommonUtils.formatDecimal behind a yuan sign.
        mTvMoney.setText("¥" + CommonUtils.formatDecimal(AppSession.fee));
    }

    @OnClick({R.id.paid_finish_back_to_main})
    void Clicks(View v) {

        switch (v.getId()) {
            case R.id.paid_finish_back_to_main:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.paid_finish_share_todo:
                // A new dialog is created for each tap, with this activity as both context and
                // listener.
                new ShareDialog(this, this).show();
                break;

        }
    }


    @Override
    public void onShareListener(SHARE_MEDIA share_media) {
        // Shares a fixed page whose title means "more offers await you", using the launcher icon
        // as thumbnail.
        UMWeb web = new UMWeb("https://api.example/crh-web-guide-com.html");
        web.setTitle("更多优惠等着你");//标题
        web.setThumb(new UMImage(this, R.mipmap.launch_icon));  //缩略图
        new ShareAction(this)

                .setPlatform(share_media).withMedia(web)//传入平台
                .share();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_paid_finish;
    }
}
