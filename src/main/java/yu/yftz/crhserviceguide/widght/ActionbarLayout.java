package yu.yftz.crhserviceguide.widght;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

/**
 * The screens' title bar: a back button that finishes the activity, the title in the middle and
 * an optional text button on the right. White unless the layout gives it a background.
 */
public class ActionbarLayout extends RelativeLayout {

    private final TextView titleView;
    private final TextView rightView;

    public ActionbarLayout(Context context) {
        this(context, null);
    }

    public ActionbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_actionbar, this, true);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        titleView = findViewById(R.id.actionbar_layout_title);
        rightView = findViewById(R.id.actionbar_layout_right);
        findViewById(R.id.actionbar_layout_back).setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Shows the right button with the text; a tap goes to the listener.
     */
    public void setRightBtn(String text, final ActionbarListener listener) {
        rightView.setText(text);
        rightView.setVisibility(VISIBLE);
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick();
            }
        });
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Taps on the right button. The screens name the action after what it does (openRedeemed,
     * submit, toggleEditMode, onSaveClick) and override that one; each of them is called.
     */
    public interface ActionbarListener {
        default void onRightClick() {
            openRedeemed();
            submit();
            toggleEditMode();
            onSaveClick();
        }

        default void openRedeemed() {
        }

        default void submit() {
        }

        default void toggleEditMode() {
        }

        default void onSaveClick() {
        }
    }
}
