/*
 * Dialog that only supplies its layout, dialog_clear; initView wires nothing, so no click handling
 * is set up here.
 */
package unnamed;

import android.content.Context;

import yu.yftz.crhserviceguide.R;

public class ClearDialog extends BaseDialog {
    public ClearDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clear;
    }
}
