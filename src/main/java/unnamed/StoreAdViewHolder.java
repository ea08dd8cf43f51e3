/*
 * Binds a store item to the ad-style row item_store_type_ad: a cover image, the name, the synopsis
 * and a fixed tag.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;

public class StoreAdViewHolder extends BaseViewHolder<StoreInfoBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView descView;
    private TextView tagView;

    public StoreAdViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_store_type_ad);
        coverView = findView(R.id.iv_cover);
        titleView = findView(R.id.tv_title);
        descView = findView(R.id.tv_desc);
        tagView = findView(R.id.tv_tag);
    }

    @Override
    public void bindData(StoreInfoBean data) {
        // A comma-separated cover field loads only its first URL; a field with no comma is loaded
        // whole.
        if(data.getCoverUrl().contains(",")){
            String[] tempImageUrls = data.getCoverUrl().split(",");
            ImageLoader.loadImage(getContext(), tempImageUrls[0],coverView);
        }else{
            ImageLoader.loadImage(getContext(), data.getCoverUrl(),coverView);
        }
        titleView.setText(data.getName());
        descView.setText(data.getSynopsis());

        // The tag is a fixed literal, so every item bound here shows the same label whatever its
        // data.
        tagView.setText("广告");
    }
}
