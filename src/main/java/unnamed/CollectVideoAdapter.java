/*
 * Binds collected videos into rows that show only a cover and a state icon. The static
 * MyCollectActivity.editMode flag, read at bind time, picks what a tap does. In edit mode the
 * row's position goes to the VideoItemClickListener, and the icon's selected state mirrors the
 * item's delete flag. Otherwise the tap starts VisitDetailsActivity with the item's title, cover
 * URL and resource id.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookBean;
import yu.yftz.crhserviceguide.details.visit.VisitDetailsActivity;
import yu.yftz.crhserviceguide.my.collect.MyCollectActivity;

public class CollectVideoAdapter extends BaseHeaderFooterAdapter<BookBean.ListBean> {

    private VideoItemClickListener listener;

    public interface VideoItemClickListener{
        void onItemClick(int pos);
    }

    public CollectVideoAdapter(Context context, List<BookBean.ListBean> list, VideoItemClickListener listener) {
        super(context, list);
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_collect_video,parent,false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int itemType,int pos, final BookBean.ListBean itemData) {
        VideoViewHolder viewHolder = (VideoViewHolder)holder;
        // Unlike the article list, the whole cover string is loaded without splitting it on
        // commas.
        ImageLoader.loadImage(context,itemData.getCoverUrl(),viewHolder.cover);
        if (MyCollectActivity.editMode){
            viewHolder.stateIcon.setVisibility(View.VISIBLE);
            if (itemData.isDeleteFlag()){
                viewHolder.stateIcon.setSelected(true);
            }else {
                viewHolder.stateIcon.setSelected(false);
            }
            // The listener is called without a null check, so edit-mode taps need a non-null
            // listener from the constructor.
            viewHolder.itemView.setOnClickListener(v -> onItemClick(pos,v));
        }else {
            viewHolder.stateIcon.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(v -> openVisitDetail(itemData,v));
        }
    }

    private void onItemClick(int pos,View v){
        listener.onItemClick(pos);
    }

    private void openVisitDetail(BookBean.ListBean data, View v){
       // The extras go under the keys "title", "conver" and "id", and the receiving screen must
       // read them with exactly these spellings.
       context.startActivity(
               new Intent(context,VisitDetailsActivity.class)
                       .putExtra("title",data.getTitle())
                       .putExtra("conver",data.getCoverUrl())
                       .putExtra("id",data.getResourceId())
       );
    }

    class VideoViewHolder extends RecyclerView.ViewHolder{
        ImageView cover;
        ImageView stateIcon;
        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item_collect_video_img);
            stateIcon = (ImageView) itemView.findViewById(R.id.item_collect_video_state);
        }
    }

}
