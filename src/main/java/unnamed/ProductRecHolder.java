/*
 * Binds a RecommendInfo into the product recommendation row. It shows the first cover image, the
 * title, the content, and a price formatted by CommonUtils.formatBigDecimal.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;

public class ProductRecHolder extends BaseViewHolder<RecommendInfo> {
    private ImageView cover = findView(R.id.iv_cover);
    private TextView title = findView(R.id.tv_title);
    private TextView desc = findView(R.id.tv_desc);
    private TextView price = findView(R.id.tv_price);

    public ProductRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_rec_type_product);
    }

    @Override
    public void bind(RecommendInfo item) {
        // For "a.jpg,b.jpg" only "a.jpg" is loaded. Without a comma, the whole string is the URL.
        if (item.getCoverUrl().contains(","))
            ImageLoader.loadImage(getContext(), item.getCoverUrl().split(",")[0], cover);
        else
            ImageLoader.loadImage(getContext(), item.getCoverUrl(), cover);
        title.setText(item.getTitle());
        desc.setText(item.getContent());
        price.setText(CommonUtils.formatBigDecimal(item.getPrice()));
    }
}
