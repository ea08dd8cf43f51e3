/*
 * Holder whose item is an image URL, loaded by ImageLoader into the RoundedImageView of
 * item_rounded_image on every bind.
 */
package unnamed;

import android.view.ViewGroup;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class RoundedImageHolder extends BaseViewHolder<String> {
    private RoundedImageView imageView;

    public RoundedImageHolder(ViewGroup parent) {
        super(parent, R.layout.item_rounded_image);

        imageView = findView(R.id.riv_img);
    }

    @Override
    public void bind(String url) {
        ImageLoader.loadImage(getContext(), url, imageView);
    }
}
