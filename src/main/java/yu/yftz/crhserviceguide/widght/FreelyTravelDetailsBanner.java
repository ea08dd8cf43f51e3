/*
 * Shows a list of picture URLs in a ViewPager, with a half-transparent "position/count" badge in
 * the lower right corner. setViewPager copies the URLs into images, which the inner adapter reads,
 * and goes back to the first page. The page-change listener keeps the badge in step as the user
 * swipes. When there are no pictures the badge is hidden.
 */
package yu.yftz.crhserviceguide.widght;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * The product pictures of a free-travel page: a pager of images with a "current/total" count in
 * the lower right corner.
 */
public class FreelyTravelDetailsBanner extends FrameLayout {

    private final ViewPager pager;
    private final TextView indicator;
    /**
     * Owned by this view: setViewPager copies the caller's URLs in, and the adapter reads only
     * this list.
     */
    private final List<String> images = new ArrayList<>();

    public FreelyTravelDetailsBanner(Context context) {
        this(context, null);
    }

    public FreelyTravelDetailsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        // Black at half alpha (0x80), so the white text stays readable over any picture.
        indicator.setBackgroundColor(0x80000000);
        // 6dp in pixels, with half of it as vertical padding: at density 2 this gives 12px on the
        // sides and 6px at top and bottom.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        lp.setMargins(pad, pad, pad, pad);
        addView(indicator, lp);
        // Hidden until setViewPager brings pictures to count.
        indicator.setVisibility(GONE);
        pager.setAdapter(new ImagesAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /**
     * Shows these picture URLs from the first one on.
     */
    public void setViewPager(List<String> urls) {
        images.clear();
        if (urls != null) {
            images.addAll(urls);
        }
        // Together with getItemPosition returning POSITION_NONE, this makes the pager drop all its
        // pages and build them again from the new list.
        pager.getAdapter().notifyDataSetChanged();
        // No animation, so the return to the first picture isn't seen scrolling.
        pager.setCurrentItem(0, false);
        // Called directly so the badge is right even when the pager was already on page 0 and no
        // page change is reported.
        showIndicator(0);
    }

    private void showIndicator(int position) {
        indicator.setVisibility(images.isEmpty() ? GONE : VISIBLE);
        // With three pictures, the first page reads "1/3".
        indicator.setText((position + 1) + "/" + images.size());
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a new ImageView that fills the page and crops its picture to it.
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(container.getContext(), images.get(position), image);
            container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as out of date, so notifyDataSetChanged
            // rebuilds them all.
            return POSITION_NONE;
        }
    }
}
