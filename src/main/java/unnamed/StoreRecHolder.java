/*
 * Binds a RecommendInfo into the store recommendation row. It shows the first cover image, the
 * title, the content, and read and comment counts formatted by CommonUtils.formatCount.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;

public class StoreRecHolder extends BaseViewHolder<RecommendInfo> {
    /**
     * These lookups run after the BaseViewHolder constructor returns, once per holder.
     */
    private ImageView cover = findView(R.id.iv_cover);
    private TextView title = findView(R.id.tv_title);
    private TextView desc = findView(R.id.tv_desc);
    private TextView browseNum = findView(R.id.tv_browse_num);
    private TextView commentNum = findView(R.id.tv_comment_num);

    public StoreRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_rec_type_store);
    }

    @Override
    public void bind(RecommendInfo item) {
        // For "a.jpg,b.jpg" only "a.jpg" is shown. A string with no comma is loaded whole.
        if (item.getCoverUrl().contains(","))
            ImageLoader.loadImage(getContext(), item.getCoverUrl().split(",")[0], cover);
        else
            ImageLoader.loadImage(getContext(), item.getCoverUrl(), cover);
        title.setText(item.getTitle());
        desc.setText(item.getContent());
        browseNum.setText(CommonUtils.formatCount(item.getReadNum()));
        commentNum.setText(CommonUtils.formatCount(item.getComNum()));
    }
}
