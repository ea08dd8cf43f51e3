/*
 * Full-screen image viewer. launch passes one image URL in an intent extra, and initViews reads it
 * back and loads it into a zoomable photo view.
 */
package yu.yftz.crhserviceguide.details.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.PhotoView;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;

public class PictureActivity extends SimpleActivity {
    /**
     * Stores the URL under the key "url", which initViews reads back, so the two keys must stay
     * equal.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.photo_view)
    PhotoView mPhotoView;

    @BindView(R.id.title_bar)
    View mTitleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    public void initViews() {
        // The status bar is made transparent, so the title bar gets top padding equal to the
        // status bar height to stay below it.
        StatusBarUtil.setStatusBarFullTransparent(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        mTitleBar.setPadding(0, statusBarHeight, 0, 0);
        // A missing extra gives null here, and that null is passed on to the image loader.
        String url = getIntent().getStringExtra("url");
        ImageLoader.loadImage(activity, url, mPhotoView);
    }

    @OnClick
    void back() {
        finish();
    }
}
