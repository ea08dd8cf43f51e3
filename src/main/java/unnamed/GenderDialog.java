/*
 * Two-choice dialog that reports a gender code to an optional listener and closes on either
 * choice. The codes are fixed ints: the boy row sends 1, the girl row sends 2. initView wires only
 * these two rows, so no cancel row is handled here.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class GenderDialog extends BaseDialog {
    private TextView boyView, girlView;
    private OnGenderListener listener;

    public GenderDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        boyView = (TextView) findViewById(R.id.boy);
        boyView.setOnClickListener(this::onBoyClick);
        girlView = (TextView) findViewById(R.id.girl);
        girlView.setOnClickListener(this::onGirlClick);
    }

    private void onBoyClick(View v) {
        // Dismisses even when no listener is set, in which case the choice is dropped.
        if (listener != null) listener.onGenderSelected(1);
        dismiss();
    }

    private void onGirlClick(View v) {
        if (listener != null) listener.onGenderSelected(2);
        dismiss();
    }

    public void setListener(OnGenderListener listener) {
        this.listener = listener;
    }

    public interface OnGenderListener {
        void onGenderSelected(int gender);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gender;
    }
}
