/*
 * Loads images into views with Glide's generated GlideApp API, caching the decoded result on disk
 * and showing the same logo mipmap while loading and on failure. The three URL overloads differ
 * only in the target view type, and the resource-id overload sets no error image. Every overload
 * returns without loading when context is null.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.aliyun.demo.importer.media.GlideApp;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.widght.CircleImageView;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

/**
 * 图片加载
 */
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView img) {
        if (context == null) {
            return;
        }

        // DiskCacheStrategy.RESOURCE stores the decoded, transformed image rather than the
        // downloaded source data.
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(getPlaceholderImage())
                .error(getErrorImage())
                .into(img);
    }

    public static void loadImage(Context context, String url, RoundedImageView img) {
        if (context == null) {
            return;
        }

        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(getPlaceholderImage())
                .error(getErrorImage())
                .into(img);
    }

    public static void loadImage(Context context, String url, CircleImageView img) {
        if (context == null) {
            return;
        }

        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(getPlaceholderImage())
                .error(getErrorImage())
                .into(img);
    }

    public static void loadImage(Context context, int resourceId, ImageView img) {
        if (context == null) {
            return;
        }

        GlideApp.with(context)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(getPlaceholderImage())
                .into(img);
    }

    /**
     * 占位图
     */
    public static int getPlaceholderImage() {
        // Both getters return the same resource, so a failed load looks the same as one still in
        // progress.
        return R.mipmap.ic_logo_holder;
    }

    /**
     * 错误图
     */
    public static int getErrorImage() {
        return R.mipmap.ic_logo_holder;
    }

}
