/*
 * Shows three bundled full-screen images in a pager as a first-run guide, and only the last image
 * reacts to taps. A tap on it records the guide as seen in shared preferences, opens the main
 * screen and finishes, so that back does not return here. The adapter hands out the prebuilt views
 * by position.
 */
package yu.yftz.crhserviceguide.launch;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;

/**
 * 开机引导
 */
public class GuideActivity extends SimpleActivity {
    @BindView(R.id.guide_viewpager)
    ViewPager mViewPager;
    /**
     * The array order is the page order, and the tap handler goes on whichever entry is last.
     */
    private int[] guideImages = new int[]{R.mipmap.guide01, R.mipmap.guide02, R.mipmap.guide03};
    private ArrayList<View> guideViews = new ArrayList();
    @Override
    public void initViews() {
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == guideImages.length - 1) {
                imageView.setOnClickListener(view -> finishGuide(view));
            }
            guideViews.add(imageView);
        }
        GuideAdapter adapter = new GuideAdapter(guideViews);
        mViewPager.setAdapter(adapter);
    }

    private void finishGuide(View view) {
        // LaunchActivity checks this same flag to choose between this guide and the main screen.
        SpHelper.getInstance().putBoolean("v1.0.0_loaded", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_layout;
    }

    public class GuideAdapter extends PagerAdapter {
        List<View> pageViews;
        public GuideAdapter(List<View> list) {
            this.pageViews = list;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the key, and isViewFromObject compares keys by
            // identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view at this position, the same instance instantiateItem added.
            container.removeView(pageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
