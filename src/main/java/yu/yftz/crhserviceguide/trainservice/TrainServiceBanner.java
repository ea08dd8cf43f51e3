/*
 * Carousel of article banners with a row of position dots. The first time setViewPager gets a
 * non-empty list, it builds one page and one dot per article and installs the pager adapter. It
 * also adds a page listener that selects the matching dot and starts a 4-second auto-advance. The
 * page listener and the auto-advance task share currentPosition. The task is cancelled on every
 * window visibility change and rescheduled only when the view is visible and set up.
 */
package yu.yftz.crhserviceguide.trainservice;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.trainservice.information.details.TrainInfomationDetailsActivity;

/**
 * @describe 广告轮播
 */

public class TrainServiceBanner extends RelativeLayout {
    private ViewPager viewPager;
    private LinearLayout flagContainer;
    /**
     * True until the first non-empty list arrives; after that, setViewPager ignores every call.
     */
    private boolean pendingSetup = true;
    private ArrayList<ViewGroup> pageViews = new ArrayList<>();
    private ArrayList<ImageView> flagViews = new ArrayList<>();
    /**
     * Index the auto-advance shows next, taken modulo the page count; the page listener overwrites
     * it with the selected page.
     */
    private int currentPosition=0;

    public TrainServiceBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.guide_item_header_layout_viewpager);
        flagContainer = findViewById(R.id.guide_item_header_layout_viewpager_flag);
    }

    /**
     * Kept for click handling, in the same order as pageViews, so a page's position is also its
     * article's index.
     */
    private List<RaidersBean.ListBean> banners=new ArrayList<>();
    public void setViewPager(List<RaidersBean.ListBean> strings) {
        if (pendingSetup && strings.size() > 0) {
            banners=strings;
            pendingSetup = false;
            for (int i=0;i<strings.size();i++){
                RelativeLayout bannerView= (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_train_service_banner,null);
                ImageView bgView=bannerView.findViewById(R.id.train_service_banner_bg);
                TextView titleView=bannerView.findViewById(R.id.train_service_banner_title);
                TextView contentView=bannerView.findViewById(R.id.train_service_banner_content);
                titleView.setText(strings.get(i).getTitle());
                // Content is parsed as HTML and shown as styled text.
                contentView.setText(Html.fromHtml(strings.get(i).getContent()));
                ImageLoader.loadImage(getContext(), strings.get(i).getCoverUrl(), bgView);
                pageViews.add(bannerView);

                ImageView flagView= (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.banner_position_layout,flagContainer,false);
                // Only the first dot starts selected, matching page 0.
                if (i==0){
                    flagView.setSelected(true);
                }
                flagContainer.addView(flagView);
                flagViews.add(flagView);
            }
            BannerPagerAdapter adapter=new BannerPagerAdapter(pageViews);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition=position;
                    // Exactly the dot at the selected position ends up selected; all others are
                    // cleared.
                    for (int i=0;i<flagViews.size();i++){
                        if (i==position){
                            flagViews.get(i).setSelected(true);
                        }else {
                            flagViews.get(i).setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            scheduleAutoScroll(strings);
        }
    }

    private Runnable autoScrollTask;

    /**
     * Each call stores a new task and posts it on the pager; autoScrollNext schedules the next
     * one, forming a chain every 4000 ms, and removeCallbacks cancels the latest posted task.
     */
    private void scheduleAutoScroll(List<RaidersBean.ListBean> strings) {
        autoScrollTask = () -> autoScrollNext(strings);
        viewPager.postDelayed(autoScrollTask, 4000);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-scroll stops while the screen is hidden and starts again when it shows.
        viewPager.removeCallbacks(autoScrollTask);
        // While pendingSetup is still true there are no pages, so nothing is scheduled.
        if (visibility == VISIBLE && !pendingSetup) {
            scheduleAutoScroll(banners);
        }
    }

    private void autoScrollNext(List strings) {
        // With 3 pages, currentPosition 3 wraps to item 0; the list is never empty, because
        // setViewPager sets up only non-empty lists.
        viewPager.setCurrentItem(currentPosition % strings.size());
        currentPosition++;
        scheduleAutoScroll(strings);
    }

    class BannerPagerAdapter extends PagerAdapter {
        ArrayList<ViewGroup> pages;

        /**
         * Holds the prebuilt pages from setViewPager; the adapter inflates nothing itself.
         */
        public BannerPagerAdapter(ArrayList<ViewGroup> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            if (pages != null && pages.size() > 0) {
                return pages.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the test.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout bannerConent= (RelativeLayout) pages.get(position);
            // The click listener is set again each time the page is instantiated, capturing that
            // page's position.
            bannerConent.setOnClickListener(v -> onBannerClicked(position,v));
            container.addView(bannerConent);
            return bannerConent;
        }

        /**
         * Reads the article at the clicked page's index from banners.
         */
        private void onBannerClicked(int position, View v) {
            // Extra keys must match what the details screen reads.
            getContext().startActivity(new Intent(getContext(), TrainInfomationDetailsActivity.class)
                    .putExtra("title",banners.get(position).getTitle())
                    .putExtra("coverUrl",banners.get(position).getCoverUrl())
                    .putExtra("id",banners.get(position).getId()));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The prebuilt page is only detached, so it can be added again when it comes back into
            // range.
            container.removeView(pages.get(position));
        }
    }

}
