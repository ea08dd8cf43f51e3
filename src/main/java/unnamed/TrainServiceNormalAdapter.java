/*
 * Binds guide list items to RecyclerView rows using only the normal layout, inside
 * BaseHeaderFooterAdapter. Each row loads the first comma-separated cover URL and shows the title,
 * the summary as plain text, and the look and collection counts. A tap opens
 * TrainInfomationDetailsActivity with title, cover URL and id.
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
import yu.yftz.crhserviceguide.trainservice.information.details.TrainInfomationDetailsActivity;

public class TrainServiceNormalAdapter extends BaseHeaderFooterAdapter<RaidersBean.ListBean> {

    public TrainServiceNormalAdapter(Context context, List<RaidersBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Ignores viewType and always inflates the normal layout.
        return new NormalViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_train_service_normal, parent, false));
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType, RaidersBean.ListBean raidersBean) {
        // The cast holds because onCreateItemViewHolder creates only NormalViewHolder for data
        // rows.
        NormalViewHolder holder = (NormalViewHolder) viewHolder;
        // Only the part before the first comma is loaded: "a.jpg,b.jpg" loads a.jpg.
        if (raidersBean.getCoverUrl().contains(",")) {
            ImageLoader.loadImage(context, raidersBean.getCoverUrl().split(",")[0], holder.coverImage);
        } else {
            ImageLoader.loadImage(context, raidersBean.getCoverUrl(), holder.coverImage);
        }
        holder.titleView.setText(raidersBean.getTitle());
        holder.descView.setText(raidersBean.getSummary());
        // Concatenating with "" makes the counts strings, so setText does not treat them as
        // resource ids.
        holder.lookView.setText(raidersBean.getLookNumber() + "");
        holder.collectionView.setText(raidersBean.getCollectionNumber() + "");
        holder.itemView.setOnClickListener(v -> onItemClick(raidersBean, v));
    }

    private void onItemClick(RaidersBean.ListBean raidersBean, View view) {
        context.startActivity(new Intent(context, TrainInfomationDetailsActivity.class)
                .putExtra("title", raidersBean.getTitle())
                .putExtra("coverUrl", raidersBean.getCoverUrl())
                .putExtra("id", raidersBean.getId()));
    }

    /**
     * Uses the same view ids as the normal row in TrainServiceAdapter:
     * item_train_service_comment_number holds the look count and item_train_service_zan the
     * collection count.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleView;
        TextView descView;

        TextView collectionView;
        TextView lookView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.item_train_service_img);
            titleView = (TextView) itemView.findViewById(R.id.item_train_service_title);
            descView = (TextView) itemView.findViewById(R.id.item_train_service_desc);

            lookView = (TextView) itemView.findViewById(R.id.item_train_service_comment_number);
            collectionView = (TextView) itemView.findViewById(R.id.item_train_service_zan);


        }
    }
}
