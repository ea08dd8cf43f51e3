package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a banner page's picture (a URL, or a drawable id) through the app's ImageLoader.
 */
public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof Integer) {
            ImageLoader.loadImage(context, (Integer) path, imageView);
        } else {
            ImageLoader.loadImage(context, String.valueOf(path), imageView);
        }
    }
}
