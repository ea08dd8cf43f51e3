/*
 * Reads a new phone number and moves on to VerifyCodeActivity, passing the number as the "phone"
 * extra. The only check is that the field is not empty.
 */
package yu.yftz.crhserviceguide.my.set.userset;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BlackActionbarActivity;

/**
 * describle 修改手机号
 */

public class UpdatePhoneActivity extends BlackActionbarActivity
{
    @BindView(R.id.phone_update)
    EditText mEditText;

    @Override
    public void initViews()
    {

    }

    @Override
    public String getTitleText()
    {
        return "修改手机号";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_update_phone;
    }

    @OnClick
    void click(View view)
    {
        String phone = mEditText.getText().toString();
        // The text is not trimmed, so input made only of spaces passes this check and is forwarded
        // as typed.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        startActivity(new Intent(this, VerifyCodeActivity.class).putExtra("phone", phone));
    }
}
