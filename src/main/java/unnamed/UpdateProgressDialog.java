/*
 * Non-cancellable dialog that displays download progress while it is shown. show() registers it
 * with UpdateListenerHub and dismiss() removes it, so it only receives events while visible.
 * Progress goes to the UpdateView; failure closes the dialog, and success shows the file path as a
 * toast and then closes it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.update.UpdateView;

public class UpdateProgressDialog extends BaseDialog implements UpdateListenerHub.UpdateListener {

    private UpdateView updateView;
    /**
     * Bound to the looper of the thread that builds the dialog, so the toast runs there even when
     * onSuccess is called from another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ToastUtils.show((String)msg.obj);
        }
    };

    public UpdateProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        updateView = findViewById(R.id.update);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_progress_layout;
    }

    @Override
    public void show() {
        UpdateListenerHub.getInstance().addListener(this);
        super.show();
    }

    @Override
    public void dismiss() {
        UpdateListenerHub.getInstance().removeListener(this);
        super.dismiss();
    }

    @Override
    public void onProgress(int total, int downloaded) {
        // Both values are passed to the UpdateView unchanged.
        updateView.setProgress(total, downloaded);
    }

    @Override
    public void onFail() {
        dismiss();
    }

    @Override
    public void onSuccess(String path) {
        Message message = new Message();
        message.obj = path;
        // The toast is queued before dismiss() unregisters this dialog, so it still appears after
        // the dialog has closed.
        handler.sendMessage(message);
        dismiss();
    }
}
