/*
 * Lists three agreement documents and opens the same viewer screen for whichever one is tapped. It
 * tells the viewer which document to show through the integer extra "from". The taps arrive at
 * click through the binding class.
 */
package yu.yftz.crhserviceguide.my.set;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;

/**
 * describle 用户服务协议
 */

public class UserProtocolActivity extends BlackActionbarActivity
{

    @Override
    public void initViews()
    {
    }

    @Override
    public String getTitleText()
    {
        return "用户协议";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_setting_user_protocol;
    }

    @OnClick
    void click(View view)
    {
        // The cases differ only in the "from" value: protocol sends 0, policy sends 1 and guide
        // sends 2. An id not listed here does nothing.
        switch (view.getId())
        {
            case R.id.protocol:
                startActivity(new Intent(this, UserServiceProtocolActivity.class).putExtra("from", 0));
                break;
            case R.id.policy:
                startActivity(new Intent(this, UserServiceProtocolActivity.class).putExtra("from", 1));
                break;
            case R.id.guide:
                startActivity(new Intent(this, UserServiceProtocolActivity.class).putExtra("from", 2));
                break;
        }
    }
}
