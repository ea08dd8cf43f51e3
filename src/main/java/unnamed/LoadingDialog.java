package unnamed;

import android.content.Context;

import yu.yftz.crhserviceguide.R;

/**
 * A spinner with "加载中…" over the screen while a request runs; the back key still closes it.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_loading_dialog;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }
}
