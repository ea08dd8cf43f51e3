/*
 * Binds each RaidersBean.ListBean into an item_more_raiders row: a cover image loaded through
 * ImageLoader, the title, the summary and a line of read and comment counts. The holder finds its
 * four views once, so binding only sets values and a click listener.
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
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.details.rainders.RaindersDetailsActivity;

/**
 * Raider (article) rows of an interest tag, with the load-more footer last; a row opens the
 * article.
 */
public class MoreRaidersAdapter extends BaseHeaderFooterAdapter<RaidersBean.ListBean> {

    public MoreRaidersAdapter(Context context, List<RaidersBean.ListBean> data) {
        super(context, data);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the row its layout params, and
        // RecyclerView adds the row itself.
        return new RaiderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_raiders, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int dataPosition, RaidersBean.ListBean data) {
        RaiderViewHolder viewHolder = (RaiderViewHolder) holder;
        ImageLoader.loadImage(context, data.getCoverUrl(), viewHolder.cover);
        viewHolder.title.setText(data.getTitle());
        viewHolder.summary.setText(data.getSummary());
        // Look count 12 and comment count 3 give "12阅读  3评论", with two spaces between the parts.
        viewHolder.numbers.setText(data.getLookNumber() + "阅读  " + data.getCommentNumber() + "评论");
        // The listener is reset on each bind so that a recycled row opens its current article.
        viewHolder.itemView.setOnClickListener(v -> openDetails(data));
    }

    /**
     * The cover URL goes under the key "conver", so a receiver that reads "cover" would get
     * nothing.
     */
    private void openDetails(RaidersBean.ListBean data) {
        context.startActivity(new Intent(context, RaindersDetailsActivity.class)
                .putExtra("id", data.getId())
                .putExtra("title", data.getTitle())
                .putExtra("conver", data.getCoverUrl()));
    }

    /**
     * Holds the row's views, found once when the row is created.
     */
    static class RaiderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView summary;
        TextView numbers;

        RaiderViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_more_raiders_cover);
            title = itemView.findViewById(R.id.item_more_raiders_title);
            summary = itemView.findViewById(R.id.item_more_raiders_summary);
            numbers = itemView.findViewById(R.id.item_more_raiders_numbers);
        }
    }
}
