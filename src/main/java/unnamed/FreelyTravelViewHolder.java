/*
 * Fills the product card for one FreelyTravelDetailsBean. The constructor inflates the layout
 * through BaseViewHolder and looks up the three views once. bind then writes each item's data into
 * them as rows are reused.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.FreelyTravelDetailsBean;

/**
 * A free-travel product card in a horizontal list: first cover, name and price.
 */
public class FreelyTravelViewHolder extends BaseViewHolder<FreelyTravelDetailsBean> {

    private ImageView coverView;
    private TextView nameView;
    private TextView priceView;

    public FreelyTravelViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_guide_service_product);
        coverView = findView(R.id.item_guide_service_product_cover);
        nameView = findView(R.id.item_guide_service_product_name);
        priceView = findView(R.id.item_guide_service_product_price);
    }

    @Override
    public void bind(FreelyTravelDetailsBean data) {
        // Only the first cover is used. A null or empty cover list passes null to ImageLoader
        // instead of throwing.
        String cover = data.getCoverList() == null || data.getCoverList().isEmpty() ? null : data.getCoverList().get(0);
        ImageLoader.loadImage(getContext(), cover, coverView);
        nameView.setText(data.getProductName());
        priceView.setText("¥" + CommonUtils.formatDecimal(data.getPrice()));
    }
}
