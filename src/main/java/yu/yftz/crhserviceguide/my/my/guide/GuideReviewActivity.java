/*
 * Screen shown while a guide application is under review. Building it marks the session user as a
 * guide. Tapping either of two views opens an update dialog with a download address; the dialog is
 * created on the first tap and reused on later taps.
 */
package yu.yftz.crhserviceguide.my.my.guide;

import android.view.View;

import butterknife.OnClick;

import unnamed.AppSession;
import unnamed.SpHelper;
import unnamed.UpdateDialog;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;

/**
 * 向导身份等待审核
 */
public class GuideReviewActivity extends BlackActionbarActivity {

    private UpdateDialog dialog;

    @Override
    public void initViews() {
        // Runs each time the screen is built, changing the in-memory session user.
        AppSession.userInfo.setIsGuide(true);
    }

    @OnClick(value = {R.id.textView7, R.id.imageView2})
    void click(View view){
        SpHelper.getInstance().put("path", "");
        // Created on the first tap and kept in the field, so later taps and onResume reuse the
        // same instance.
        if (dialog == null){
            dialog = new UpdateDialog(this);
        }
        dialog.show();
        dialog.hideRemind("", "");
        dialog.setUrl("http://downloads.example/guide.apk");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is still null if no tap has happened, so resuming before any tap skips this
        // call.
        if (dialog != null){
            dialog.onRelease();
        }
    }

    @Override
    public String getTitleText() {
        return "审核资料";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_review;
    }
}
