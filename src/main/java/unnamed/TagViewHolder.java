/*
 * Item holder for one TagsBean. It inflates item_interest_classify, and on bind it loads
 * getDicCoverUrl into the cover image through ImageLoader. It also sets the title to "# " followed
 * by getDicName, so a tag named X shows as "# X".
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class TagViewHolder extends BaseViewHolder<TagsBean> {

    private ImageView coverImage;
    private TextView titleText;


    public TagViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_interest_classify);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        titleText = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public void bind(TagsBean data) {
        if (getPosition() % 2 == 0) {
            ImageLoader.loadImage(getContext(), data.getDicCoverUrl(), coverImage);
            titleText.setText("# " + data.getDicName());
        } else {
            ImageLoader.loadImage(getContext(), data.getDicCoverUrl(), coverImage);

            titleText.setText("# " + data.getDicName());
        }
    }
}
