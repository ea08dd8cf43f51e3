/*
 * Binds a TravelFreelyBean.ListBean into a travel product row. It shows the cover, product name,
 * formatted price, up to three "#"-prefixed tags from a comma-separated string, and a monthly
 * sales line.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;

public class TravelFreelyHolder  extends BaseViewHolder<TravelFreelyBean.ListBean> {

    private ImageView image = findView(R.id.item_travel_frelly_img);
    private TextView title = findView(R.id.item_travel_frelly_title);
    private TextView price = findView(R.id.item_travel_frelly_price);
    private TextView monthNumber = findView(R.id.item_travel_frelly_month_number);
    private TextView tag1 = findView(R.id.flag_1);
    private TextView tag2 = findView(R.id.flag_2);
    private TextView tag3 = findView(R.id.flag_3);

    public TravelFreelyHolder(ViewGroup parent) {
        super(parent, R.layout.item_travel_freely);
    }

    @Override
    public void bind(TravelFreelyBean.ListBean item) {
        ImageLoader.loadImage(getContext(), item.getCoverUrl(), image);
        title.setText(item.getProductName());
        price.setText(CommonUtils.formatBigDecimal(item.getPrice()));

        String tags = item.getTags();
        // split drops trailing empty segments, so "x,y," gives two tags and "x,y,z,w" gives three,
        // ignoring w. An empty string yields one empty segment, which the isEmpty check catches.
        String[] t = tags.split(",");
        // Each segment is shown as a tag, capped at three. An empty tag string shows none.
        if (t.length>2){
            // Each branch sets the visibility of all three tags, so a recycled row never shows
            // stale tags.
            tag1.setText("#"+t[0]);
            tag2.setText("#"+t[1]);
            tag3.setText("#"+t[2]);
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.VISIBLE);
        }else if (t.length>1){
            tag1.setText("#"+t[0]);
            tag2.setText("#"+t[1]);
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.VISIBLE);
            tag3.setVisibility(View.GONE);
        }else if (!t[0].isEmpty()){
            tag1.setText("#"+t[0]);
            tag1.setVisibility(View.VISIBLE);
            tag2.setVisibility(View.GONE);
            tag3.setVisibility(View.GONE);
        }else {
            // INVISIBLE rather than GONE keeps the three views' space reserved in the layout.
            tag1.setVisibility(View.INVISIBLE);
            tag2.setVisibility(View.INVISIBLE);
            tag3.setVisibility(View.INVISIBLE);
        }

        // The sales count follows the fixed "月售" prefix, so 35 shows as "月售35".
        monthNumber.setText("月售"+item.getSaleNum());
    }
}
