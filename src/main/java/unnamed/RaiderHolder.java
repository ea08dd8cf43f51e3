/*
 * Binds a RaidersBean.ListBean into a guide row: the first cover image, the title, the summary,
 * and the view and comment counts.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class RaiderHolder extends BaseViewHolder<RaidersBean.ListBean> {

    private RoundedImageView cover = findView(R.id.iv_cover);
    private TextView title = findView(R.id.tv_title);
    private TextView content = findView(R.id.tv_content);
    private TextView viewCount = findView(R.id.tv_view_count);
    private TextView commentCount = findView(R.id.tv_comment_count);

    public RaiderHolder(ViewGroup parent) {
        super(parent, R.layout.item_raiders);
    }

    @Override
    public void bind(RaidersBean.ListBean item) {
        // Only the first comma-separated URL is loaded, so "a,b" shows "a".
        if (item.getCoverUrl().contains(","))
            ImageLoader.loadImage(getContext(), item.getCoverUrl().split(",")[0], cover);
        else
            ImageLoader.loadImage(getContext(), item.getCoverUrl(), cover);
        title.setText(item.getTitle());
        content.setText(item.getSummary());
        // Appending "" turns the counts straight into strings. Unlike the recommendation rows,
        // they skip CommonUtils.formatCount, so 12000 shows as "12000".
        viewCount.setText(item.getLookNumber()+"");
        commentCount.setText(item.getCommentNumber()+"");
    }
}
