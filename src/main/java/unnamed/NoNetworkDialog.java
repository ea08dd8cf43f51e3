/*
 * Blocking dialog shown without network: touching outside does not close it, and the retry button
 * notifies the listener, then dismisses.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import yu.yftz.crhserviceguide.R;

public class NoNetworkDialog extends BaseDialog {

    private Context context;
    private NoNetworkRetryListener listener;
    private LinearLayout noNetworkBtn;

    public NoNetworkDialog(Context context, NoNetworkRetryListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        ((Activity) context).finish();
        return true;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void initView() {
        noNetworkBtn = (LinearLayout) findViewById(R.id.dialog_no_netword_btn);
        noNetworkBtn.setOnClickListener(view->onRetryClick(view));
    }

    private void onRetryClick(View view) {
        if (listener != null)
            listener.onRetry();
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_netword;
    }

    public interface NoNetworkRetryListener {
        void onRetry();
    }
}
