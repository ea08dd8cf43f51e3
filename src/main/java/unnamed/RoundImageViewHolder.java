/*
 * Item holder that inflates item_round_image_rec and loads the bound string, used as an image URL,
 * into its rounded image view through ImageLoader.
 */
package unnamed;

import android.view.ViewGroup;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class RoundImageViewHolder extends BaseViewHolder<String> {

    private RoundedImageView roundImage;


    public RoundImageViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_round_image_rec);
        roundImage =  (RoundedImageView) findViewById(R.id.riv_image);
    }

    @Override
    public void bind(String data) {
        ImageLoader.loadImage(getContext(), data, roundImage);
    }
}
