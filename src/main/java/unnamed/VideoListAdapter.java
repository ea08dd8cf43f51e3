/*
 * Shows a user's videos as cover images in a RecyclerView. Each item view is inflated from
 * item_video, its cover URL is loaded into the ImageView through ImageLoader, and a tap on the
 * cover opens VisitDetailsActivity with the video's id, title, cover URL and video id as extras.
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
import yu.yftz.crhserviceguide.bean.UserVideosBean;
import yu.yftz.crhserviceguide.details.visit.VisitDetailsActivity;

public class VideoListAdapter extends BaseHeaderFooterAdapter<UserVideosBean.ListBean> {

    private boolean loading = false;
    public VideoListAdapter(Context context, List<UserVideosBean.ListBean> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself; parent is
        // still passed so item_video's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video,parent,false);
        return new VideoViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int type, UserVideosBean.ListBean bean) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        ImageLoader.loadImage(context,bean.getCoverurl(),videoViewHolder.cover);

        // The listener is replaced on every bind and captures this bean, so a recycled holder
        // opens the video it currently shows.
        videoViewHolder.cover.setOnClickListener(view -> openVideo(bean,view));

    }

    private void openVideo(UserVideosBean.ListBean bean, View view) {
        // The cover URL goes under the key "conver"; the receiving activity must read that exact
        // key.
        context.startActivity(new Intent(context,VisitDetailsActivity.class)
                .putExtra("id",bean.getId())
                .putExtra("title",bean.getTitle())
                .putExtra("conver",bean.getCoverurl())
                .putExtra("vid",bean.getVideoid()));
    }


    class VideoViewHolder extends RecyclerView.ViewHolder{
        ImageView cover;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.item_video_img);
        }
    }
}
