/*
 * Shows a confirmation dialog with a title, a message, a cancel button and a confirm button. Both
 * buttons dismiss the dialog, and confirm first notifies the optional DialogConfirmListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class IntegralDetailsDialog extends BaseDialog {

    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;
    private DialogConfirmListener listener;

    public IntegralDetailsDialog(Context context, DialogConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        // The views are looked up in the layout that getLayoutId names, and the fields stay null
        // until initViews has run.
        titleView = (TextView) findViewById(R.id.dialog_integral_details_title);
        contentView = (TextView) findViewById(R.id.dialog_integral_details_content);
        cancelButton = (TextView) findViewById(R.id.dialog_integral_details_cancel);
        confirmButton = (TextView) findViewById(R.id.dialog_integral_details_confirm);
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View v){
        // A null listener is allowed, in which case confirm only dismisses the dialog.
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    private void onCancelClick(View v){
        dismiss();
    }

    public void setContent(String title,String content){
        // setContent needs initViews to have run first, since the text views are assigned there.
        titleView.setText(title);
        contentView.setText(content);
    }

    public interface DialogConfirmListener{
        void onConfirm();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_integral_details;
    }
}
