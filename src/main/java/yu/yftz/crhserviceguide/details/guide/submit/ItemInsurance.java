/*
 * A tappable insurance row that flips its own selected state on each click, mirrors that state
 * onto the button image and reports the row's position and new state to one registered listener.
 * setData must only be called after inflation, because the name and price views are looked up in
 * onFinishInflate.
 */
package yu.yftz.crhserviceguide.details.guide.submit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CommonUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.InsuranceBean;

public class ItemInsurance extends LinearLayout {

    private TextView nameView;
    private TextView priceView;
    private ImageView buttonView;
    private OnClickItemListener listener;


    /**
     * Starts unselected, and each click toggles it, so a second click on the same row reports
     * false for the same position.
     */
    private boolean selected = false;
    private int position = 0;

    public ItemInsurance(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = findViewById(R.id.item_insurance_name);
        priceView = findViewById(R.id.item_insurance_price);
        buttonView = findViewById(R.id.item_insurance_btn);

        // The whole row is the click target, not just the button; with no listener set, the toggle
        // and button state still change but nothing is reported.
        this.setOnClickListener(view -> {
            selected = !selected;
            buttonView.setSelected(selected);
            if (listener != null) {
                listener.onSelectedChanged(position, selected);
            }
        });
    }

    public void setOnClickItemListener(OnClickItemListener l) {
        listener = l;
    }

    public void setData(InsuranceBean bean) {
        nameView.setText(bean.getInsuranceName());
        priceView.setText("¥" + CommonUtils.formatDecimal(bean.getPrice()) + "/份");
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public interface OnClickItemListener {
        void onSelectedChanged(int position, boolean selected);
    }
}
