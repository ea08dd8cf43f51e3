/*
 * Binds favourited articles into a header/footer RecyclerView and picks each row's look and click
 * action from the static MyCollectActivity.editMode flag. In edit mode the selection icon is shown
 * and mirrors the item's delete flag, and a tap reports the data position to the listener. Outside
 * edit mode the icon is removed from the layout and a tap opens TrainInfomationDetailsActivity for
 * the article.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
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
import yu.yftz.crhserviceguide.trainservice.information.details.TrainInfomationDetailsActivity;

public class CollectArticleAdapter extends BaseHeaderFooterAdapter<BookBean.ListBean> {

    /**
     * Invoked without a null check in edit mode, so it must be non-null whenever
     * MyCollectActivity.editMode can be true.
     */
    private CollectItemListener listener;

    public CollectArticleAdapter(Context context, List<BookBean.ListBean> list, CollectItemListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View itemViews = LayoutInflater.from(context).inflate(R.layout.item_collect_article, parent, false);

        return new ArticleViewHolder(itemViews);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position, int dataPosition, BookBean.ListBean data) {

        ArticleViewHolder vh = (ArticleViewHolder) holder;

        ImageLoader.loadImage(context, data.getCoverUrl(), vh.coverImage);
        vh.titleText.setText(data.getTitle());
        vh.timeText.setText(CommonUtils.formatDateWithPattern(data.getCreateTime(), "MM月dd日"));

        // The static edit flag is read at bind time, so rows already on screen change mode only
        // after the list is rebound.
        if (MyCollectActivity.editMode) {
            vh.selectedIcon.setVisibility(View.VISIBLE);
            // Both branches set the selected state because a recycled holder keeps the state of
            // the row it showed before.
            if (data.isDeleteFlag()) {
                vh.selectedIcon.setSelected(true);
            } else {
                vh.selectedIcon.setSelected(false);
            }
            // Hands dataPosition, not the adapter position, to the listener; the adapter itself
            // never changes the delete flag.
            vh.itemView.setOnClickListener(view -> onItemClick(dataPosition, view));
        } else {
            vh.selectedIcon.setVisibility(View.GONE);
            vh.itemView.setOnClickListener(view -> openArticleDetail(data, view));
        }
    }

    private void onItemClick(int position, View view) {
        listener.onItemClick(position);
    }

    private void openArticleDetail(BookBean.ListBean data, View view) {

        // The detail screen gets the title, the cover URL under the key "conver" and the resource
        // id.
        context.startActivity(new Intent(context, TrainInfomationDetailsActivity.class)
                .putExtra("title", data.getTitle())
                .putExtra("conver", data.getCoverUrl())
                .putExtra("id", data.getResourceId()));
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage, selectedIcon;
        TextView titleText, timeText;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.item_collect_article_img);
            titleText = itemView.findViewById(R.id.item_collect_article_title);
            timeText = itemView.findViewById(R.id.item_collect_article_time);
            selectedIcon = itemView.findViewById(R.id.item_collect_article_state);
        }
    }

    public interface CollectItemListener {
        void onItemClick(int position);
    }
}
