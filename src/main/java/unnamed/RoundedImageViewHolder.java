/*
 * Binds a single image URL string to a rounded image view in the item_round_image row.
 */
package unnamed;

import android.view.ViewGroup;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class RoundedImageViewHolder extends BaseViewHolder<String> {

    private RoundedImageView imageView;

    public RoundedImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_round_image);
        imageView = findView(R.id.riv_image);
    }

    @Override
    public void bindData(String data) {
        // The bound value is the URL itself, passed straight to ImageLoader with no splitting or
        // checks.
        ImageLoader.loadImage(getContext(),data,imageView);
    }
}
