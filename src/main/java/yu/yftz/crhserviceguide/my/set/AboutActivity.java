/*
 * Shows the app version name and hides a switch behind quick repeated taps on tv_temp. When
 * isFifthClick returns true, temp flips the "debug_mode" boolean in PrefsHelper and shows a toast
 * saying a restart is needed.
 */
package yu.yftz.crhserviceguide.my.set;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.CommonUtils;
import unnamed.PrefsHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;

public class AboutActivity extends BlackActionbarActivity{

    @BindView(R.id.vison_name) TextView mTvVersonName;

    @Override
    public void initViews() {
        mTvVersonName.setText(CommonUtils.getVersionName(this));
    }

    @Override
    public String getTitleText() {
        return "关于";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
    @OnClick(R.id.tv_temp)
    void temp(){
        if (isFifthClick()){
            boolean temp = PrefsHelper.loadBoolean(getApplicationContext(), "debug_mode", false);
            if (!temp)  ToastUtils.show("已切换至测试版，需重启app");
            else  ToastUtils.show("已切换至正式版，需重启app");
            PrefsHelper.saveBoolean(getApplicationContext(),"debug_mode",!temp);
        }
    }
   /**
    * Starts at 0, so the first tap sees a gap over 1000 ms and only resets the count.
    */
   private long lastClickTime;
    private int clickCount = 0;
    /**
     * A gap above 1000 ms, or a negative gap, sets the count to 0 without counting that tap. So
     * from a reset, six taps, each within 1000 ms of the last, bring the count to 5. Only that tap
     * returns true; a sixth quick tap makes the count 6 and returns false.
     */
    public boolean isFifthClick(){
        long nowTime = System.currentTimeMillis();
        long spaceTime = nowTime - lastClickTime;
        if (spaceTime >= 0 &&spaceTime <= 1000){
            clickCount++;
            lastClickTime = nowTime;
            if (clickCount == 5){
                return true;
            }
        }else {
            clickCount = 0;
            lastClickTime = nowTime;
        }
        return false;
    }


}
