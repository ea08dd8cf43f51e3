/*
 * Binds guide list items to RecyclerView rows in two layouts inside BaseHeaderFooterAdapter. Every
 * fourth data position, starting at 0, uses a large-image row; the rest use a normal row with
 * collection and look counts. Both rows load the first cover image and show title and summary. A
 * tap opens TrainInfomationDetailsActivity with the item's title, cover URL and id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.trainservice.information.details.TrainInfomationDetailsActivity;

public class TrainServiceAdapter extends BaseHeaderFooterAdapter<RaidersBean.ListBean> {

    private final int viewTypeBig = 10000;//大图
    private final int viewTypeNormal = 10001;//常规图

    public TrainServiceAdapter(Context context, List<RaidersBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Any type other than viewTypeBig gets the normal layout.
        if (viewType == viewTypeBig) {
            return new BigViewHolder(LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_train_service_big, parent, false));
        }
        return new TrainServiceAdapter.NormalViewHolder(LayoutInflater
                .from(context)
                .inflate(R.layout.item_train_service_normal, parent, false));
    }


    @Override
    protected int getDataViewType(int position) {
        // Positions 0, 4, 8 and so on map to the big layout and all others to the normal one; for
        // 10 items that is 3 big rows and 7 normal.
        return position % 4 == 0 ? viewTypeBig : viewTypeNormal;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType, RaidersBean.ListBean raidersBean) {
        // Dispatch is by holder class, so a holder of any other class binds nothing.
        if (viewHolder instanceof BigViewHolder) {
            BigViewHolder holder = (BigViewHolder) viewHolder;
            // coverUrl may hold several comma-separated URLs, and only the first is loaded:
            // "a.jpg,b.jpg" loads a.jpg. The full string, commas included, is still passed to the
            // detail screen.
            if (raidersBean.getCoverUrl().contains(",")) {
                ImageLoader.loadImage(context, raidersBean.getCoverUrl().split(",")[0], holder.coverImage);
            } else {
                ImageLoader.loadImage(context, raidersBean.getCoverUrl(), holder.coverImage);
            }
            holder.titleView.setText(raidersBean.getTitle());
            // The big row shows the summary as plain text, while the normal row below renders it
            // with Html.fromHtml.
            holder.descView.setText(raidersBean.getSummary());
            // A new click listener is set on each bind, replacing the one from whatever item this
            // recycled view showed before.
            holder.itemView.setOnClickListener(v -> onBigItemClick(raidersBean, v));
        } else if (viewHolder instanceof NormalViewHolder) {
            NormalViewHolder holder = (NormalViewHolder) viewHolder;
            if (raidersBean.getCoverUrl().contains(",")) {
                ImageLoader.loadImage(context, raidersBean.getCoverUrl().split(",")[0], holder.coverImage);
            } else {
                ImageLoader.loadImage(context, raidersBean.getCoverUrl(), holder.coverImage);
            }
            holder.titleView.setText(raidersBean.getTitle());
            holder.descView.setText(Html.fromHtml(raidersBean.getSummary()));
            // Concatenating with "" turns the counts into text; a bare int passed to setText would
            // be read as a resource id.
            holder.zanView.setText(raidersBean.getCollectionNumber() + "");
            holder.commentView.setText(raidersBean.getLookNumber() + "");
            holder.itemView.setOnClickListener(v -> onNormalItemClick(raidersBean, v));
        }
    }

    /**
     * Both row types open the same detail screen with the same three extras.
     */
    private void onBigItemClick(RaidersBean.ListBean raidersBean, View view) {
        context.startActivity(new Intent(context, TrainInfomationDetailsActivity.class)
                .putExtra("title", raidersBean.getTitle())
                .putExtra("coverUrl", raidersBean.getCoverUrl())
                .putExtra("id", raidersBean.getId()));
    }

    private void onNormalItemClick(RaidersBean.ListBean raidersBean, View view) {
        context.startActivity(new Intent(context, TrainInfomationDetailsActivity.class)
                .putExtra("title", raidersBean.getTitle())
                .putExtra("coverUrl", raidersBean.getCoverUrl())
                .putExtra("id", raidersBean.getId()));
    }

    /**
     * Holder for the big layout: cover image, title and summary only, with no counts.
     */
    class BigViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;
        ImageView coverImage;

        public BigViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_train_service_title);
            descView = (TextView) itemView.findViewById(R.id.item_train_service_desc);
            coverImage = (ImageView) itemView.findViewById(R.id.item_train_service_img);
        }
    }

    /**
     * Holder for the normal layout; zanView shows collectionNumber and commentView shows
     * lookNumber.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;
        ImageView coverImage;
        TextView zanView;
        TextView commentView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_train_service_title);
            descView = (TextView) itemView.findViewById(R.id.item_train_service_desc);
            coverImage = (ImageView) itemView.findViewById(R.id.item_train_service_img);
            zanView = (TextView) itemView.findViewById(R.id.item_train_service_zan);
            commentView = (TextView) itemView.findViewById(R.id.item_train_service_comment_number);
        }
    }
}
