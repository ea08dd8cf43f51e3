/*
 * Row holder for a gallery of GameImageBean images, loading each image URL into a rounded image
 * view through ImageLoader.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameImageBean;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class GameGalleryItemHolder extends BaseViewHolder<GameImageBean> {

    private RoundedImageView image;

    /**
     * Sizes are converted from dp once per holder so bind can reuse them: 200 by 390 dp with a 10
     * dp gap.
     */
    private int imageWidth;
    private int imageHeight;
    private int imageMargin;

    public GameGalleryItemHolder(ViewGroup parent) {
        super(parent, R.layout.game_gallery_item);

        image = (RoundedImageView) findView(R.id.riv_image);

        imageWidth = DensityUtil.dpToPx(getContext(), 200.0F);
        imageHeight = DensityUtil.dpToPx(getContext(), 390.0F);
        imageMargin = DensityUtil.dpToPx(getContext(), 10.0F);
    }

    @Override
    public void bind(GameImageBean data) {
        // Only items with state 1 get the fixed size and right margin; other states leave the
        // view's current layout params in place.
        if (data.getState() == 1) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight);
            params.rightMargin = imageMargin;
            image.setLayoutParams(params);
        }

        // 显示图片
        ImageLoader.loadImage(getContext(), data.getImgUrl(), image);
    }
}
