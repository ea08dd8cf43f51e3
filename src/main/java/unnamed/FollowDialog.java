/*
 * A dialog whose cancel button only closes it and whose open button closes it and then launches
 * WeChat, or shows a toast when WeChat cannot be launched.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import yu.yftz.crhserviceguide.R;

/**
 * Tells the user that the official account's name has been copied and offers to open WeChat to
 * follow it there.
 */
public class FollowDialog extends BaseDialog {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    public FollowDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_follow;
    }

    @Override
    protected void initView() {
        findViewById(R.id.dialog_follow_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_follow_open).setOnClickListener(this::onOpenClick);
    }

    private void onOpenClick(View v) {
        // Dismissed first, so the dialog closes whether or not WeChat opens.
        dismiss();
        // Null when no installed package has this name or it has no launcher activity.
        Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtils.show("未安装微信");
            return;
        }
        // NEW_TASK starts WeChat in its own task rather than on this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
