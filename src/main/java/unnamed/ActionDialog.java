package unnamed;

import android.app.Activity;
import android.view.View;

import yu.yftz.crhserviceguide.R;

/**
 * The action sheet of a friend's profile (UserProfileActivity's title-bar menu): blacklist the
 * friend or remove them. The chosen action's type goes to the listener; cancel only closes.
 */
public class ActionDialog extends BaseDialog {
    public static final int ACTION_BLACKLIST = 3;
    public static final int ACTION_REMOVE_FRIEND = 4;

    private final OnActionListener listener;

    public ActionDialog(Activity activity, OnActionListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_action;
    }

    @Override
    protected void initViews() {
        initWindow();
        findViewById(R.id.tv_action_blacklist).setOnClickListener(v -> choose(ACTION_BLACKLIST));
        findViewById(R.id.tv_action_remove_friend).setOnClickListener(v -> choose(ACTION_REMOVE_FRIEND));
        findViewById(R.id.tv_action_cancel).setOnClickListener((View v) -> dismiss());
    }

    private void choose(int actionType) {
        dismiss();
        listener.onAction(actionType);
    }

    public interface OnActionListener {
        void onAction(int actionType);
    }
}
