/*
 * Lists a guide's media in a RecyclerView as either images or videos, with one view type applied
 * to every item. setViewType chooses the mode. The default, 10000, binds UserVideosBean.ListBean
 * items as video covers that open GuideDetailsActivity. Any other value binds String image URLs
 * that open PictureActivity. The list holds plain Objects, so the mode must match its contents, or
 * the casts during binding and clicks fail.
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
import yu.yftz.crhserviceguide.details.guide.GuideDetailsActivity;
import yu.yftz.crhserviceguide.details.guide.PictureActivity;

public class GuideVideoAdapter extends BaseHeaderFooterAdapter<Object> {

    /**
     * 10000 selects video mode. It is read for every position, so one value decides the type of
     * all items.
     */
    private int viewType = 10000;

    public GuideVideoAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View item;
        // 10001 is the type returned in image mode; every other type inflates the video layout.
        if (viewType == 10001) {
            // image
            item = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
            return new GuideVideoImageViewHolder(item);
        } else {
            // video
            item = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
            return new GuideVideoVideoViewHolder(item);
        }
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        // Branches on the holder's class, so the item cast always follows how the holder was
        // created.
        if (holder instanceof GuideVideoImageViewHolder) {
            GuideVideoImageViewHolder imageHolder = (GuideVideoImageViewHolder) holder;
            ImageLoader.loadImage(context, (String) item, imageHolder.image);
            imageHolder.image.setOnClickListener(v -> {
                openPicture(item, v);
            });
        } else {
            GuideVideoVideoViewHolder videoHolder = (GuideVideoVideoViewHolder) holder;
            ImageLoader.loadImage(context, ((UserVideosBean.ListBean) item).getCoverurl(), videoHolder.cover);
            videoHolder.cover.setOnClickListener(v -> {
                openGuideDetails(item, v);
            });
        }
    }

    /**
     * The item must be a String URL in image mode.
     */
    private void openPicture(Object item, View v) {
        PictureActivity.launch(context, (String) item);
    }

    /**
     * Passes the item's user id, title, cover URL and video id as extras to GuideDetailsActivity.
     */
    private void openGuideDetails(Object item, View v) {
        context.startActivity(new Intent(context, GuideDetailsActivity.class)
            .putExtra("id", ((UserVideosBean.ListBean) item).getUserId())
            .putExtra("title", ((UserVideosBean.ListBean) item).getTitle())
            .putExtra("conver", ((UserVideosBean.ListBean) item).getCoverurl())
            .putExtra("vid", ((UserVideosBean.ListBean) item).getVideoid()));
    }

    public void setViewType(int type) {
        this.viewType = type;
    }

    /**
     * Every position gets the same type. For example, after setViewType(5), all items report
     * 10001.
     */
    @Override
    protected int getDataViewType(int position) {
        if (viewType == 10000) {
            return 10000;
        } else {
            return 10001;
        }
    }

    class GuideVideoImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public GuideVideoImageViewHolder(View item) {
            super(item);
            image = (ImageView) item.findViewById(R.id.item_img_img);
        }
    }

    class GuideVideoVideoViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;

        public GuideVideoVideoViewHolder(View item) {
            super(item);
            cover = (ImageView) item.findViewById(R.id.item_video_img);
        }
    }
}
