/*
 * Binds a HotelResBean into a hotel row: a price prefixed with "¥", the cover image, hotel name,
 * city, and a star rating rounded by CommonUtils.roundRating. HotelSortHolder uses it as the row
 * type of its inner list.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.willy.ratingbar.BaseRatingBar;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.HotelResBean;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class HotelRecHolder extends BaseViewHolder<HotelResBean> {
    private RoundedImageView cover = findView(R.id.riv_cover);
    private TextView name = findView(R.id.tv_hotel_name);
    private BaseRatingBar rating = findView(R.id.hotel_rating);
    private TextView location = findView(R.id.tv_location);
    private TextView price = findView(R.id.tv_price);

    public HotelRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_resource_type_hotel);
    }

    @Override
    public void bind(HotelResBean item) {
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder("¥" + item.getPrice());
        // The span covers index 0 to 1, which is only the currency sign. So for "¥320" the sign is
        // drawn at 13sp and "320" keeps the TextView's own text size.
        priceBuilder.setSpan(new AbsoluteSizeSpan((int) DensityUtil.sp2px(getContext(), 13.0F)),
                0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(priceBuilder);
        ImageLoader.loadImage(getContext(), item.getCoverUrl(), cover);
        name.setText(item.getHotelName());
        location.setText(item.getCity());
        rating.setRating(CommonUtils.roundRating(item.getStarNum()));
    }
}
