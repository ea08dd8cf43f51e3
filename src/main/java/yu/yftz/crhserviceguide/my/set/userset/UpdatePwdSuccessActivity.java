/*
 * Confirms a password change using the shared success layout. The finish tap closes this screen
 * and returns to the screen below it in the back stack.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.view.View;

import butterknife.OnClick;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;

/**
 * describle 修改密码成功页面
 */

public class UpdatePwdSuccessActivity extends BlackActionbarActivity
{

    @Override
    public void initViews()
    {

    }

    @Override
    public String getTitleText()
    {
        return "修改密码";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_update_pws_success;
    }

    @OnClick
    void click(View view)
    {
        finish();
    }
}
