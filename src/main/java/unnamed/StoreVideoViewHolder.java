/*
 * Binds a store item to the item_store_type_video row: a cover image, name, synopsis, date, and
 * read and comment counts. When the cover field lists several comma-separated URLs, only the first
 * is shown.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.StoreInfoBean;

public class StoreVideoViewHolder extends BaseViewHolder<StoreInfoBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView descView;
    private TextView timeView;
    private TextView watchedView;
    private TextView commentView;

    public StoreVideoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_store_type_video);
        coverView = findView(R.id.iv_cover);
        titleView = findView(R.id.tv_title);
        descView = findView(R.id.tv_desc);
        timeView = findView(R.id.tv_time);
        watchedView = findView(R.id.tv_watched_count);
        commentView = findView(R.id.tv_comment_count);
    }

    @Override
    public void bindData(StoreInfoBean data) {
        // Example: "v1.jpg,v2.jpg" loads "v1.jpg". A field with no comma is loaded as it stands.
        if(data.getCoverUrl().contains(",")){
            String[] tempImageUrls = data.getCoverUrl().split(",");
            ImageLoader.loadImage(getContext(), tempImageUrls[0],coverView);
        }else{
            ImageLoader.loadImage(getContext(), data.getCoverUrl(),coverView);
        }
        titleView.setText(data.getName());
        descView.setText(data.getSynopsis());
        timeView.setText(CommonUtils.formatDateOnly(data.getCreateTime()));
        // Concatenating with "" gives setText a string rather than a number.
        watchedView.setText("" + data.getReadNum());
        commentView.setText("" + data.getCommentNum());
    }
}
