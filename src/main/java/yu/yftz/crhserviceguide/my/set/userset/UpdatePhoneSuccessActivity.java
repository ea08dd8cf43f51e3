/*
 * Shows that the phone change succeeded, reusing the password-success layout with its type label
 * set to a phone message. A tap on its finish view starts MainActivity.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;

/**
 * describle 修改手机成功页面
 */

public class UpdatePhoneSuccessActivity extends BlackActionbarActivity
{
    @BindView(R.id.update_pws_success_type)
    TextView mTvType;

    @Override
    public void initViews()
    {
        mTvType.setText("手机号已修改");
    }

    @Override
    public String getTitleText()
    {
        return "验证码";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_update_pws_success;
    }

    @OnClick
    void click(View view) {
        // A new MainActivity is started without any flags, and this screen is not finished, so it
        // stays in the back stack.
        startActivity(new Intent(this, MainActivity.class));
    }
}
