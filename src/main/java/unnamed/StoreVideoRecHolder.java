/*
 * Binds a RecommendInfo into a store video row with one large and two small cover slots, plus the
 * title, content, and formatted read and comment counts. Up to three comma-separated cover URLs
 * fill the slots in order. Any slot without a URL gets the item_main_pic_bg placeholder.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;

public class StoreVideoRecHolder extends BaseViewHolder<RecommendInfo> {
    private ImageView cover = findView(R.id.iv_cover);
    private ImageView coverSmall1 = findView(R.id.iv_cover_small1);
    private ImageView coverSmall2 = findView(R.id.iv_cover_small2);
    private TextView title = findView(R.id.tv_title);
    private TextView desc = findView(R.id.tv_desc);
    private TextView browseNum = findView(R.id.tv_browse_num);
    private TextView commentNum = findView(R.id.tv_comment_num);

    public StoreVideoRecHolder(ViewGroup parent) {
        super(parent, R.layout.item_rec_type_store_video);
    }

    @Override
    public void bind(RecommendInfo item) {
        // "a,b" puts a in the large slot, b in the first small slot, and the placeholder in the
        // second.
        if (item.getCoverUrl().contains(",")) {
            String[] covers = item.getCoverUrl().split(",");
            ImageLoader.loadImage(getContext(), covers[0], cover);
            // split drops trailing empty strings, so "a," yields one element and both small slots
            // get the placeholder.
            if (covers.length > 1){
                ImageLoader.loadImage(getContext(), covers[1], coverSmall1);
            } else {
                // Every branch sets both small slots, so a recycled row never keeps a small image
                // from the previous item.
                coverSmall1.setImageResource(R.mipmap.item_main_pic_bg);
                coverSmall2.setImageResource(R.mipmap.item_main_pic_bg);
            }
            if (covers.length > 2){
                ImageLoader.loadImage(getContext(), covers[2], coverSmall2);
            } else {
                coverSmall2.setImageResource(R.mipmap.item_main_pic_bg);
            }
        } else {
            ImageLoader.loadImage(getContext(), item.getCoverUrl(), cover);
            coverSmall1.setImageResource(R.mipmap.item_main_pic_bg);
            coverSmall2.setImageResource(R.mipmap.item_main_pic_bg);
        }
        title.setText(item.getTitle());
        desc.setText(item.getContent());
        browseNum.setText(CommonUtils.formatCount(item.getReadNum()));
        commentNum.setText(CommonUtils.formatCount(item.getComNum()));
    }
}
