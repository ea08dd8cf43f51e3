/*
 * Binds a RecommendInfo into the video recommendation row, showing the first comma-separated cover
 * image, the title and the content text.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;

public class VideoRecHolder extends BaseViewHolder<RecommendInfo> {
    private ImageView cover = findView(R.id.iv_cover);
    private TextView title = findView(R.id.tv_title);
    private TextView desc = findView(R.id.tv_desc);

    public VideoRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_rec_type_video);
    }

    @Override
    public void bind(RecommendInfo item) {
        // "a.jpg,b.jpg" loads only "a.jpg". Without a comma, the string is used whole.
        if (item.getCoverUrl().contains(","))
            ImageLoader.loadImage(getContext(), item.getCoverUrl().split(",")[0], cover);
        else
            ImageLoader.loadImage(getContext(), item.getCoverUrl(), cover);
        title.setText(item.getTitle());
        desc.setText(item.getContent());
    }
}
