/*
 * Shows a submit-success screen whose only action, the come_back_home view bound to click, starts
 * MainActivity; initViews does no setup.
 */
package yu.yftz.crhserviceguide.my.order;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;

public class SubmitSuccessActivity extends BlackActionbarActivity {
    @Override
    public void initViews() {

    }

    @OnClick({R.id.come_back_home})
    void click(View view) {
        // Starts MainActivity without finishing this activity.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_success;
    }
}
