/*
 * Shows a row of remotely loaded images as a swipeable pager, with one indicator per page that
 * follows the selected page, and moves to another page on its own every 4 seconds. onFinishInflate
 * must run before setViewPager, because setViewPager fills the pager and the indicator container
 * found there. The first setViewPager call builds one image view and one indicator per URL and
 * installs the adapter and page listener. Every call then restarts the auto-scroll chain, which
 * shares currentPosition with the page listener.
 */
package yu.yftz.crhserviceguide.hotel.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;

public class CustomBanner extends RelativeLayout
{

    /**
     *  是否是 第一次加载设置
     */
    private boolean firstSetup = true;

    /**
     * View and Tab
     */
    private ViewPager viewPager;

    private LinearLayout indicatorLayout;

    /**
     * ImageView List
     */
    private ArrayList<ImageView> pageViews = new ArrayList<>(); // 页面视图

    /**
     * Kept parallel to pageViews: indicator i is selected when page i is selected.
     */
    private ArrayList<ImageView> indicatorViews = new ArrayList<>(); // 指示器视图

    /**
     * 当前位置index
     */
    private int currentPosition = 0;

	/**
     * 页面点击式监听器
     */
    private OnPageClickListener onPageClickListener;

    /**
     * 当前等待执行的自动切换任务
     */
    private Runnable autoScrollRunnable;

    public CustomBanner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // Both ids must exist in the inflated children, since setViewPager uses these fields
        // without checks.
        viewPager = (ViewPager) findViewById(R.id.banner_viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.banner_tab);
    }

	/**
     * 设置加载图片
     */
    public void setViewPager(List<String> urlList)
    {
        if (firstSetup)
        {   // 创建新的视图并填充
            // Later calls skip building and reuse the first set of views. They only restart
            // the auto-scroll with the list passed in.
            firstSetup = false;
            for (int i = 0; i < urlList.size(); i++)
            {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadImage(getContext(), urlList.get(i), imageView);
                pageViews.add(imageView);
                // Inflated with attachToRoot false so it takes its layout params from
                // indicatorLayout but is added explicitly below and tracked in indicatorViews.
                ImageView indicator = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.banner_indicator_item, indicatorLayout, false);
                if (i == 0)
                {
                    // Only the first indicator starts selected, matching the pager's initial page
                    // 0.
                    indicator.setSelected(true);
                }
                indicatorLayout.addView(indicator);
                indicatorViews.add(indicator);
            }
            BannerAdapter bannerAdapter = new BannerAdapter(pageViews, urlList);
            viewPager.setAdapter(bannerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {

                }

                @Override
                public void onPageSelected(int position)
                {
                    // Syncing here lets auto-scroll continue from wherever the user swiped.
                    currentPosition = position;
                    // 修改指示器
                    for (int i = 0; i < indicatorViews.size(); i++)
                    {
                        if (i == position)
                        {
                            indicatorViews.get(i).setSelected(true);
                        }
                        else
                        {
                            indicatorViews.get(i).setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {

                }
            });
        }
        startAutoScroll(urlList);
    }

	/**
     * 自动切换
     */
    private void startAutoScroll(List<String> urlList)
    {
        if (autoScrollRunnable != null)
        {
            // Removing the pending step first keeps repeated calls from stacking several posts
            // that would each advance the pager.
            viewPager.removeCallbacks(autoScrollRunnable);
        }
        autoScrollRunnable = () -> scrollToNext(urlList);
        // Posted on the pager, so the step runs on the UI thread 4000 ms later.
        viewPager.postDelayed(autoScrollRunnable, 4000);
    }

    private void scrollToNext(List urlList)
    {
        // An empty list would make the modulo below divide by zero; returning here also ends the
        // chain, because nothing is reposted.
        if (urlList.isEmpty())
        {
            return;
        }
        // Wraps the counter onto a page index: with three URLs, a counter of 3 gives 3 % 3 = 0 and
        // the banner returns to the first page.
        viewPager.setCurrentItem(currentPosition % urlList.size());
        currentPosition++;
        // Reposts itself, so the cycle continues until the list is empty or the runnable is
        // removed.
        startAutoScroll(urlList);
    }

    /**
     * Banner中ViewPager的适配器
     */
    class BannerAdapter extends PagerAdapter
    {

        ArrayList<ImageView> imageViews;
        List<String> imageUrls;

        public BannerAdapter(ArrayList<ImageView> images, List<String> urls)
        {
            this.imageViews = images;
            this.imageUrls = urls;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The stored view for this position is returned, so instantiateItem and destroyItem
            // add and remove the same instance.
            ImageView imageView = this.imageViews.get(position);
            imageView.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (onPageClickListener != null)
                    {
                        onPageClickListener.onPageClicked(v, position);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView(imageViews.get(position));
        }


        @Override
        public int getCount()
        {
            // The count follows the views, not imageUrls; a null or empty list gives 0 pages.
            return (imageViews != null && imageViews.size() > 0) ? imageViews.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            // Identity works because instantiateItem returns the view itself as the page key.
            return view == object;
        }

    }

	/**
     * 页面点击事件监听接口
     */
    public interface OnPageClickListener
    {
        void onPageClicked(View v, int position);
    }

	/**
     * 页面点击事件监听器
     */
    public void setOnPageClickListener(OnPageClickListener onPageClickListener)
    {
        this.onPageClickListener = onPageClickListener;
    }

}
