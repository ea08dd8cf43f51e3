/*
 * Displays a list of image URL strings in a RecyclerView, one per row, loading each into the
 * ImageView of item_img through ImageLoader. Unlike GuideVideoAdapter's image mode, rows get no
 * click handling.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import yu.yftz.crhserviceguide.R;

public class ImageAdapter extends BaseHeaderFooterAdapter<String> {

    public ImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context)
                .inflate(R.layout.item_img, parent, false);
        return new ImageViewHolder(item);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, String item) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // The item string is handed to ImageLoader as the image source.
        ImageLoader.loadImage(context, item, imageHolder.image);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder{
        ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_img_img);
        }
    }
}
