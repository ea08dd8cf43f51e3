package unnamed;

import android.content.Context;

import yu.yftz.crhserviceguide.R;

/**
 * Shows the train ticket refund rules; the close button or a tap outside dismisses it.
 */
public class RefundTipsDialog extends BaseDialog {

    public RefundTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        findViewById(R.id.dialog_refund_tips_close).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_refund_tips;
    }
}
