/*
 * Lets the user pick one of three video autoplay modes, stored as the "play_state" int: 0 for
 * only_wifi, 1 for wifi_and_yidong, 2 for close_all. initViews restores the selection from the
 * stored value. Each click leaves exactly one button selected and saves the choice at once, with
 * no save step. SettingActivity reads the same key in refreshPlayState.
 */
package yu.yftz.crhserviceguide.my.set;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;

public class SettingVideoSetActivity extends BlackActionbarActivity {

    @BindView(R.id.only_wifi) TextView mTvOnlyBtn;
    @BindView(R.id.wifi_and_yidong) TextView mTvWAndYBtn;
    @BindView(R.id.close_all) TextView mTvCloseBtn;

    /**
     * Has no ids here; the generated binding attaches this method to the three option views.
     */
    @OnClick
    void click(View v){
        switch (v.getId()) {
            case R.id.only_wifi:
                mTvCloseBtn.setSelected(false);
                mTvOnlyBtn.setSelected(true);
                mTvWAndYBtn.setSelected(false);
                // Each case clears the other two buttons before storing its value, so the selected
                // state always matches what is saved.
                SpHelper.getInstance().putInt("play_state",0);
                break;
            case R.id.wifi_and_yidong:
                mTvCloseBtn.setSelected(false);
                mTvOnlyBtn.setSelected(false);
                mTvWAndYBtn.setSelected(true);
                SpHelper.getInstance().putInt("play_state",1);
                break;
            case R.id.close_all:
                mTvCloseBtn.setSelected(true);
                mTvOnlyBtn.setSelected(false);
                mTvWAndYBtn.setSelected(false);
                SpHelper.getInstance().putInt("play_state",2);
                break;
        }
    }

    @Override
    public void initViews() {
        // The default 0 matches SettingActivity's default, so an unset preference shows only_wifi
        // on both screens. Values outside 0 to 2 leave all three buttons unselected.
        int state = SpHelper.getInstance().getInt("play_state",0);
        switch (state){
            case 0:
                mTvCloseBtn.setSelected(false);
                mTvOnlyBtn.setSelected(true);
                mTvWAndYBtn.setSelected(false);
                break;
            case 1:
                mTvCloseBtn.setSelected(false);
                mTvOnlyBtn.setSelected(false);
                mTvWAndYBtn.setSelected(true);
                break;
            case 2:
                mTvCloseBtn.setSelected(true);
                mTvOnlyBtn.setSelected(false);
                mTvWAndYBtn.setSelected(false);
                break;
        }

    }

    @Override
    public String getTitleText() {
        return "视频自动播放";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_set;
    }
}
