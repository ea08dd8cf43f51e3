package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import yu.yftz.crhserviceguide.R;

/**
 * Base of the app's dialogs: on first show it sets the content from getLayoutId() and then calls
 * initView and initViews (subclasses override the one they use), so fields set in a subclass
 * constructor are ready there.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.CoreDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        initView();
        initViews();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    /**
     * Whether a tap outside the dialog closes it; true unless overridden.
     */
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * Shows the dialog as a full-width sheet at the bottom of the screen.
     */
    protected void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
