/*
 * Bottom-sheet style dialog for picking where a new avatar image comes from: camera, album or
 * cancel. initView looks up the three rows in the layout named by getLayoutId and routes all their
 * clicks to onClick. onClick reports the camera or album choice to the optional listener and then
 * dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class AvatarDialog extends BaseDialog implements View.OnClickListener {
    private TextView cameraView, albumView, cancelView;
    private OnAvatarSourceListener listener;

    public AvatarDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        cameraView = (TextView) findViewById(R.id.dialog_user_header_layout_camera);
        albumView = (TextView) findViewById(R.id.dialog_user_header_layout_ablum);
        cancelView = (TextView) findViewById(R.id.dialog_user_header_layout_cancel);
        cameraView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        initWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_user_header_layout_camera:
                // Both choice branches dismiss whether or not a listener was set, so a dialog
                // without a listener simply closes.
                if (listener != null) listener.onCameraSelected();
                dismiss();
                break;
            case R.id.dialog_user_header_layout_ablum:
                // The album row reports through detachView, so an implementer must treat
                // detachView as the album choice.
                if (listener != null) listener.detachView();
                dismiss();
                break;
            case R.id.dialog_user_header_layout_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Can be set any time before a click; null clears it, and then every row only dismisses.
     */
    public void setListener(OnAvatarSourceListener listener) {
        this.listener = listener;
    }

    public interface OnAvatarSourceListener {
        void onCameraSelected();

        void detachView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_header_layout;
    }
}
