package unnamed;

import android.app.Activity;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;

/**
 * Shown while a train order is submitted and ticketed: the train, the passengers and the latest
 * status line from the order log. It stays up until the screen dismisses it.
 */
public class SubmitOrderDialog extends BaseDialog {

    private final TrainInfoBean trainInfo;
    private final String passengers;
    private String status = "正在提交订单…";
    private TextView statusText;

    public SubmitOrderDialog(Activity activity, TrainInfoBean trainInfo, String passengers) {
        super(activity);
        this.trainInfo = trainInfo;
        this.passengers = passengers;
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_submit_order;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected void initViews() {
        TextView trainText = findViewById(R.id.tv_submit_train);
        trainText.setText(trainInfo.getTrainNo() + "  " + trainInfo.getFromStation() + " "
                + trainInfo.getStartTime() + " → " + trainInfo.getToStation() + " " + trainInfo.getEndTime());
        TextView passengerText = findViewById(R.id.tv_submit_passengers);
        passengerText.setText("乘车人：" + passengers);
        statusText = findViewById(R.id.tv_submit_status);
        statusText.setText(status);
    }

    /**
     * The status may arrive before the dialog is first shown; it is kept and shown then.
     */
    public void setStatus(String status) {
        this.status = status;
        if (statusText != null) {
            statusText.setText(status);
        }
    }
}
