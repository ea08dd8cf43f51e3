/*
 * Binds a RecommendInfo into the game recommendation row. The cover and a separate icon are loaded
 * into their image views, and the title and content become the name and description.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class GameRecHolder extends BaseViewHolder<RecommendInfo> {
    private ImageView cover = findView(R.id.iv_cover);
    private RoundedImageView icon = findView(R.id.riv_image);
    private TextView name = findView(R.id.tv_name);
    private TextView desc = findView(R.id.tv_desc);

    public GameRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_rec_type_game);
    }

    @Override
    public void bind(RecommendInfo item) {
        // Unlike the other recommendation holders, the cover string is passed whole, without
        // splitting on commas.
        ImageLoader.loadImage(getContext(), item.getCoverUrl(), cover);
        ImageLoader.loadImage(getContext(), item.getIcon(), icon);
        name.setText(item.getTitle());
        desc.setText(item.getContent());
    }
}
