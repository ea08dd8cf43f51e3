/*
 * Header of the travel details screen that shows a product's title, price, monthly sales count and
 * a row of keyword tags. Its child views are looked up once the layout has inflated, and setData
 * then fills them from the details loaded by the activity.
 */
package yu.yftz.crhserviceguide.details.freelytravel;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.CommonUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.FreelyTravelDetailsBean;

/**
 * 自由行详情头
 * </p>
 */
public class ItemTravelFreelyDetailsHeader extends ConstraintLayout {

  /**
   * All four are null until onFinishInflate runs, so setData must not be called before inflation.
   */
  private TextView titleView;
  private TextView priceView;
  private LinearLayout keywordLayout;
  private TextView monthNumberView;

  public ItemTravelFreelyDetailsHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Children only exist after inflation completes, which is why the lookups happen here and not in
   * the constructor.
   */
  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    keywordLayout = (LinearLayout) findViewById(R.id.item_travel_frelly_keyword_layout);
    titleView = (TextView) findViewById(R.id.item_travel_frelly_title);
    priceView = (TextView) findViewById(R.id.item_travel_frelly_price);
    monthNumberView = (TextView) findViewById(R.id.item_travel_frelly_month_number);
  }

  /**
   * Each call adds one tag view to keywordLayout for every list entry; earlier tags are not
   * removed.
   */
  public void setData(String productName, double price, int number, List<FreelyTravelDetailsBean.ListBean> list) {

    titleView.setText(productName);
    // The price is formatted by CommonUtils.formatDecimal and prefixed with the yuan sign.
    priceView.setText("¥" + CommonUtils.formatDecimal(price));
    // Label meaning "monthly sales" followed by the count.
    monthNumberView.setText("月售 " + number);
       for (int i=0;i<list.size();i++){
           TextView textView = new TextView(getContext());
           textView.setTextColor(ContextCompat.getColor(getContext(),R.color.col_696969));
           textView.setBackgroundResource(R.drawable.gray_stroke_fillet_bg);
           // TextView.setTextSize(float) is in sp, so the tags scale with the user's font setting.
           textView.setTextSize(12);
           textView.setText(list.get(i).getTagName());
           keywordLayout.addView(textView);
       }


  }
}
