/*
 * Binds a RecommendInfo into the article recommendation row. It shows the first cover image, the
 * title, the content, and read and comment counts formatted by CommonUtils.formatCount.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;

public class ArticleRecHolder extends BaseViewHolder<RecommendInfo> {
    /**
     * These initializers run after the BaseViewHolder constructor returns, so each lookup happens
     * once per holder rather than on every bind.
     */
    private ImageView cover = findView(R.id.iv_cover);
    private TextView title = findView(R.id.tv_title);
    private TextView desc = findView(R.id.tv_desc);
    private TextView browseNum = findView(R.id.tv_browse_num);
    private TextView commentNum = findView(R.id.tv_comment_num);

    public ArticleRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_rec_type_article);
    }

    @Override
    public void bind(RecommendInfo item) {
        // Only the first of several comma-separated cover URLs is shown.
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
