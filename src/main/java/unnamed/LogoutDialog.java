/*
 * Confirm-or-cancel dialog: confirm fires OnLogoutListener.onLogout, and both buttons close it.
 * The title and subtitle come from the layout unless setContent replaces them.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class LogoutDialog extends BaseDialog {
    private TextView titleView, subtitleView, cancelButton, confirmButton;
    private OnLogoutListener listener;

    /**
     * The listener is fixed at construction; passing null makes confirm only dismiss.
     */
    public LogoutDialog(Context context, OnLogoutListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.dialog_logout_title);
        subtitleView = (TextView) findViewById(R.id.dialog_logout_title1);
        cancelButton = (TextView) findViewById(R.id.dialog_logout_cancel);
        confirmButton = (TextView) findViewById(R.id.dialog_logout_confirm);
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // The listener runs before dismiss, so it sees the dialog still showing.
        if (listener != null) listener.onLogout();
        dismiss();
    }

    /**
     * Call only after initView has run, because titleView and subtitleView are assigned there and
     * are null before. An empty or null argument keeps that view's current text.
     */
    public void setContent(String title, String subtitle) {
        if (!TextUtils.isEmpty(title))
            titleView.setText(title);
        if (!TextUtils.isEmpty(subtitle))
            subtitleView.setText(subtitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_logout;
    }

    public interface OnLogoutListener {
        void onLogout();
    }
}
