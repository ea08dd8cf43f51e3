/*
 * Fills one goods row inside an order card. onFinishInflate caches the cover image and four text
 * views, and setData fills them from a GoodsItemsBean. The hasTrainResource flag from the parent
 * card only affects the cover: when it is set, an empty cover URL falls back to the local
 * huo_che_icon mipmap.
 */
package yu.yftz.crhserviceguide.my.order.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GoodsItemsBean;

public class ItemOrderLayout extends LinearLayout {
    private TextView addressText, timeText, numberText, priceText;
    private ImageView imageCover;

    public ItemOrderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        imageCover = findViewById(R.id.order_img);
        addressText = findViewById(R.id.order_address);
        timeText = findViewById(R.id.order_time);
        numberText = findViewById(R.id.order_number);
        priceText = findViewById(R.id.order_price);
    }

    public void setData(GoodsItemsBean bean, int state, boolean hasTrainResource) {
        // When the flag is not set, the cover URL goes to ImageLoader as it is, even when it is
        // empty.
        if (hasTrainResource) {
            if (TextUtils.isEmpty(bean.getCoverUrl())) {
                ImageLoader.loadImage(getContext(), R.mipmap.huo_che_icon, imageCover);
            } else {
                ImageLoader.loadImage(getContext(), bean.getCoverUrl(), imageCover);
            }
        } else {
            ImageLoader.loadImage(getContext(), bean.getCoverUrl(), imageCover);
        }


        // Resource type "5" adds the option after the name; for example, name A and option B show
        // "A - B". Other types show the name alone.
        if (TextUtils.equals("5", bean.getResourceType())) {
            addressText.setText(bean.getResourceName() + " - " + bean.getResourceOption());
        } else {
            addressText.setText(bean.getResourceName());
        }

        timeText.setText(bean.getDescription());
        // The count is shown with an X prefix, so 2 shows as X2. The price is joined to ¥ as it
        // comes, without the formatDecimal the cards use for totals.
        numberText.setText("X" + bean.getCount());
        priceText.setText("¥" + bean.getPrice() );
    }
}
