/*
 * Single-choice dialog for a refund reason: four option rows act as a radio group, and a submit
 * button hands the chosen text to the listener. The reason field always holds the text of the row
 * shown as selected. It starts as option 1's text, matching option 1 being preselected in
 * initView. Each option handler updates all four rows' selected state together with reason.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class RefundDialog extends BaseDialog {
    private TextView refundOption1, refundOption2, refundOption3, refundOption4, submitButton;
    private OnReasonListener listener;
    /**
     * The default must equal option 1's text, because option 1 starts selected; if only one of the
     * two changes, submitting without a tap sends a reason other than the one shown.
     */
    private String reason = "无法按时出行";

    /**
     * The listener is fixed at construction.
     */
    public RefundDialog(Context context, OnReasonListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void initView() {
        refundOption1 = (TextView) findViewById(R.id.dialog_refund_1);
        refundOption2 = (TextView) findViewById(R.id.dialog_refund_2);
        refundOption3 = (TextView) findViewById(R.id.dialog_refund_3);
        refundOption4 = (TextView) findViewById(R.id.dialog_refund_4);
        submitButton = (TextView) findViewById(R.id.dialog_refund_submit);
        initWindow();
        // Preselects the first row to match the initial reason value.
        refundOption1.setSelected(true);
        refundOption1.setOnClickListener(this::onOption1Click);
        refundOption2.setOnClickListener(this::onOption2Click);
        refundOption3.setOnClickListener(this::onOption3Click);
        refundOption4.setOnClickListener(this::onOption4Click);
        submitButton.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Each option handler selects its own row and clears the other three, so exactly one row is
     * selected, and then stores that row's text in reason.
     */
    private void onOption1Click(View v) {
        refundOption1.setSelected(true);
        refundOption2.setSelected(false);
        refundOption3.setSelected(false);
        refundOption4.setSelected(false);
        reason = "无法按时出行";
    }

    private void onOption2Click(View v) {
        refundOption1.setSelected(false);
        refundOption2.setSelected(true);
        refundOption3.setSelected(false);
        refundOption4.setSelected(false);
        reason = "填错信息了，想重新预定";
    }

    private void onOption3Click(View v) {
        refundOption1.setSelected(false);
        refundOption2.setSelected(false);
        refundOption3.setSelected(true);
        refundOption4.setSelected(false);
        reason = "对导游态度不满意";
    }

    private void onOption4Click(View v) {
        refundOption1.setSelected(false);
        refundOption2.setSelected(false);
        refundOption3.setSelected(false);
        refundOption4.setSelected(true);
        reason = "其它原因";
    }

    private void onSubmitClick(View v) {
        // Without a listener the click does nothing and the dialog stays open; with one, the
        // reason is reported before dismissing.
        if (listener != null) {
            listener.onReasonSelected(reason);
            dismiss();
        }
    }

    public interface OnReasonListener {
        void onReasonSelected(String reason);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_refund;
    }
}
