/*
 * A quantity stepper whose add and subtract image buttons change a local count and show it. The
 * subtract button and number are revealed on add and hidden again when the count drops to zero.
 */
package yu.yftz.crhserviceguide.details.guide.confirm.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;

public class ItemHisServiceServiceItem extends LinearLayout {

    private ImageView addButton,subtractButton;
    private TextView numberText;

    /**
     * The count lives only in this view and starts at zero; nothing here reports it outward.
     */
    private int count = 0;

    public ItemHisServiceServiceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addButton = (ImageView) findViewById(R.id.item_his_service_service_item_add);
        subtractButton = (ImageView) findViewById(R.id.item_his_service_service_item_substract);
        numberText = (TextView) findViewById(R.id.item_his_service_service_item_number);

        addButton.setOnClickListener(this::onAddClick);
        subtractButton.setOnClickListener(this::onSubtractClick);
    }

    private void onAddClick(View view) {
        // Every add reveals the subtract button and number, so they show again after being hidden
        // at zero.
        count++;
        subtractButton.setVisibility(View.VISIBLE);
        numberText.setVisibility(View.VISIBLE);
        numberText.setText(count+"");
    }

    private void onSubtractClick(View view) {
        count--;
        // Reaching zero hides the controls instead of showing "0", so going from 1 to 0 leaves
        // only the add button.
        if (count==0){
            subtractButton.setVisibility(View.GONE);
            numberText.setVisibility(View.GONE);
        }else {
            numberText.setText(count+"");
        }
    }

    public void setItem(){

    }
}
