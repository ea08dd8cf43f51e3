/*
 * Collects feedback text and hands it to the injected presenter, then reacts to the presenter's
 * callbacks. initViews injects dependencies through createComponent, and click checks the input
 * and calls submitFeedback. The presenter answers through onFeedbackSuccess, which shows a toast
 * and closes the screen, or through showMessage, which shows only the message.
 */
package yu.yftz.crhserviceguide.my.set.feedback;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import unnamed.FeedbackContract;
import unnamed.FeedbackPresenterImpl;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;

/**
 * describle 意见反馈
 */

public class FeedBackActivity extends RxBlackActionbarActivity<FeedbackPresenterImpl> implements FeedbackContract.FeedbackView
{
    @BindView(R.id.feed_back_edit)
    EditText mEditText;

    @Override
    public void initViews()
    {
        createComponent().inject(this);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public String getTitleText()
    {
        return "意见反馈";
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_feed_back;
    }

    @OnClick
    void click(View view)
    {
        // The text is trimmed before this check, so input made only of spaces counts as empty and
        // nothing is sent. The same trimmed text is what gets submitted.
        if (TextUtils.isEmpty(mEditText.getText().toString().trim()))
        {
            ToastUtils.show("内容不能为空");
            return;
        }
        presenter.submitFeedback(mEditText.getText().toString().trim());
    }

    @Override
    public void onFeedbackSuccess()
    {
        ToastUtils.show("提交成功");
        finish();
    }

    @Override
    public void showToast(String message)
    {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int code, String message)
    {
        showToast(message);
    }
}
