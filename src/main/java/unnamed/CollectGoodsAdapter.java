/*
 * Binds favourited goods into the same row layout as collected articles, in a header/footer
 * RecyclerView, and switches row clicks on the static MyCollectActivity.editMode flag. In edit
 * mode the selection icon mirrors the item's delete flag and a tap passes the data position to the
 * listener. Otherwise a tap opens GoodsDetailActivity for the item's resource id.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookBean;
import yu.yftz.crhserviceguide.my.collect.MyCollectActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsDetailActivity;

public class CollectGoodsAdapter extends BaseHeaderFooterAdapter<BookBean.ListBean> {

    private CollectGoodsItemListener listener;

    public CollectGoodsAdapter(Context context, List<BookBean.ListBean> list, CollectGoodsItemListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Reuses the article row layout, so GoodsViewHolder looks up the same view ids as the
        // article holder.
        View itemViews = LayoutInflater.from(context).inflate(R.layout.item_collect_article, parent, false);

        return new GoodsViewHolder(itemViews);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, int dataPosition, BookBean.ListBean data) {

        GoodsViewHolder vh = (GoodsViewHolder) holder;
        // The cover field may hold several comma-separated URLs; for "a.jpg,b.jpg" only "a.jpg" is
        // loaded. It must not be null, since contains is called on it directly.
        if (data.getCoverUrl().contains(",")) {
            String[] split = data.getCoverUrl().split(",");
            ImageLoader.loadImage(context, split[0], vh.coverImage);
        } else {
            ImageLoader.loadImage(context, data.getCoverUrl(), vh.coverImage);
        }
        vh.titleText.setText(data.getTitle());
        vh.timeText.setText(CommonUtils.formatDateWithPattern(data.getCreateTime(), "MM月dd日"));

        if (MyCollectActivity.editMode) {
            vh.selectedIcon.setVisibility(View.VISIBLE);
            // Set in both branches because a recycled holder keeps the previous row's selected
            // state.
            if (data.isDeleteFlag()) {
                vh.selectedIcon.setSelected(true);
            } else {
                vh.selectedIcon.setSelected(false);
            }
            // Edit mode: the listener, which must be non-null here, receives dataPosition and
            // decides what changes.
            vh.itemView.setOnClickListener(view -> onItemClick(dataPosition, view));
        } else {
            vh.selectedIcon.setVisibility(View.GONE);
            vh.itemView.setOnClickListener(view -> openGoodsDetail(data, view));
        }
    }

    private void onItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    private void openGoodsDetail(BookBean.ListBean data, View view) {

        // The resource id is converted to a String for GoodsDetailActivity.start.
        GoodsDetailActivity.start(context, String.valueOf(data.getResourceId()));
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage, selectedIcon;
        TextView titleText, timeText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_collect_article_img);
            titleText = itemView.findViewById(R.id.item_collect_article_title);
            timeText = itemView.findViewById(R.id.item_collect_article_time);
            selectedIcon = itemView.findViewById(R.id.item_collect_article_state);
        }
    }

    public interface CollectGoodsItemListener {
        void onItemClick(int position);
    }
}
