/*
 * Binds a HotelResBean into an item_hotel_list row: the cover image, name, city, a star rating
 * passed through CommonUtils.roundRating, and a price with a smaller currency sign.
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

public class HotelHolder extends BaseViewHolder<HotelResBean> {
    private RoundedImageView coverView;

    private TextView nameView;
    private BaseRatingBar ratingBar;
    private TextView locationView;
    private TextView priceView;

    public HotelHolder(ViewGroup parent) {
        super(parent, R.layout.item_hotel_list);

        coverView = findView(R.id.riv_cover);
        nameView = findView(R.id.tv_hotel_name);
        ratingBar = findView(R.id.hotel_rating);
        locationView = findView(R.id.tv_location);
        priceView = findView(R.id.tv_price);
    }

    @Override
    public void bind(HotelResBean bean) {
        // The price is prefixed with a yen sign, so a price of 299 becomes "¥299".
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder("¥" + bean.getPrice());
        float p13 = DensityUtil.sp2px(getContext(), 13f);
        // The span covers index 0 to 1, only the "¥" sign, which is drawn at 13sp converted to
        // pixels while the digits keep the layout's text size.
        priceBuilder.setSpan(new AbsoluteSizeSpan((int) p13), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        priceView.setText(priceBuilder);
        ImageLoader.loadImage(getContext(), bean.getCoverUrl(), coverView);
        nameView.setText(bean.getHotelName());
        // The location line shows only the city field.
        locationView.setText(bean.getCity());
        // The star count goes through CommonUtils.roundRating before reaching the rating bar.
        ratingBar.setRating(CommonUtils.roundRating(bean.getStarNum()));
    }
}
