/*
 * Binds a RecommendInfo into the ad-style recommendation row, which shows a cover image, the title
 * and the content text. Only the first comma-separated cover URL is loaded.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;

public class AdRecHolder extends BaseViewHolder<RecommendInfo> {
    private ImageView cover = findView(R.id.iv_cover);
    private TextView title = findView(R.id.tv_title);
    private TextView desc = findView(R.id.tv_desc);

    public AdRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_rec_type_ad);
    }

    @Override
    public void bind(RecommendInfo item) {
        // For a cover string like "a.jpg,b.jpg" only "a.jpg" is loaded. A string without commas is
        // used whole.
        if (item.getCoverUrl().contains(","))
            ImageLoader.loadImage(getContext(), item.getCoverUrl().split(",")[0], cover);
        else
            ImageLoader.loadImage(getContext(), item.getCoverUrl(), cover);
        title.setText(item.getTitle());
        desc.setText(item.getContent());
    }
}
