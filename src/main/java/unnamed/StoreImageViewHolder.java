/*
 * Binds a store item to the item_store_type_image row: a cover image, name, synopsis, date-only
 * creation time, and read and comment counts shown as text.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;

public class StoreImageViewHolder extends BaseViewHolder<StoreInfoBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView descView;
    private TextView timeView;
    private TextView watchedView;
    private TextView commentView;

    public StoreImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_store_type_image);
        coverView = findView(R.id.iv_cover);
        titleView = findView(R.id.tv_title);
        descView = findView(R.id.tv_desc);
        timeView = findView(R.id.tv_time);
        watchedView = findView(R.id.tv_watched_count);
        commentView = findView(R.id.tv_comment_count);
    }

    @Override
    public void bindData(StoreInfoBean data) {
        // The whole cover field goes to ImageLoader without splitting on commas.
        ImageLoader.loadImage(getContext(), data.getCoverUrl(),coverView);
        titleView.setText(data.getName());
        descView.setText(data.getSynopsis());
        timeView.setText(CommonUtils.formatDateOnly(data.getCreateTime()));
        // The counts are turned into strings by concatenating with "", so setText receives text.
        watchedView.setText("" + data.getReadNum());
        commentView.setText("" + data.getCommentNum());
    }
}
