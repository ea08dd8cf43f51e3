package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import yu.yftz.crhserviceguide.R;

/**
 * One photo (its URL) of the strip on a user's profile.
 */
public class PhotoViewHolder extends BaseViewHolder<String> {
    private ImageView photo = findView(R.id.iv_photo);

    public PhotoViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_profile_photo);
    }

    @Override
    public void bind(String url) {
        ImageLoader.loadImage(getContext(), url, photo);
    }
}
