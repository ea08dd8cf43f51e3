/*
 * A total row that shows a price times a count, along with the breakdown.
 */
package yu.yftz.crhserviceguide.details.guide.confirm.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import yu.yftz.crhserviceguide.R;

public class ItemHisServiceTotal extends LinearLayout {

    private TextView priceText,detailsText;

    public ItemHisServiceTotal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        priceText = (TextView) findViewById(R.id.item_befor_price);
        detailsText = (TextView) findViewById(R.id.item_befor_price_details);
    }

    public void setData(double price,int count){
        // BigDecimal keeps decimal products exact, so 0.1 x 3 gives "¥0.3" rather than a binary
        // rounding tail.
        priceText.setText("¥"+BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).toPlainString());
        // The breakdown uses plain double formatting, so price 12.0 and count 2 give "(¥12.0x2)".
        detailsText.setText("(¥"+price+"x"+count+")");
    }
}
