/*
 * Shows the top-list covers as a swipeable pager with a row of indicator dots and advances it
 * every four seconds. setViewPager or setViewPagerNoTitle builds one page and one dot per entry
 * the first time it gets data, hands the prebuilt pages to BannerPagerAdapter and starts the
 * auto-scroll loop. startAutoScroll and scrollToNextPage repost a single delayed task on the
 * pager. onPageSelected keeps currentPage and the dot selection in step with the page shown. The
 * loop pauses while the window is hidden and restarts when it becomes visible.
 */
package yu.yftz.crhserviceguide.trainservice.read;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import yu.yftz.crhserviceguide.bean.ServiceBooksBean;
import yu.yftz.crhserviceguide.trainservice.read.details.ReadDetailsActivity;

/**
 * Banner轮播布局
 */

public class ReadBannerLayout extends RelativeLayout {


    /**
     * Set to false once pages are built, so each layout builds its pages and dots at most once.
     */
    private boolean firstLoad = true;//辨认是否是初次加载

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;//指示器布局
    private ArrayList<ViewGroup> pageViews = new ArrayList<>(); //viewpager需要的view列表
    private ArrayList<ImageView> indicatorViews = new ArrayList<>();//指示器需要的view列表


    //自动轮播的页码计数
    private int currentPage = 0;

    /**
     * The one pending auto-scroll callback, kept so it can be removed before reposting or when the
     * window is hidden.
     */
    private Runnable autoScrollTask;
    /**
     * Last list given to startAutoScroll; it stays null until then, which keeps
     * onWindowVisibilityChanged from starting the loop before any data arrives.
     */
    private List<ServiceBooksBean.TopListBean> scrollList;

    public ReadBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (ViewPager) findViewById(R.id.guide_item_header_layout_viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.guide_item_header_layout_viewpager_flag);
    }

    //设置viewpager
    public void setViewPager(List<ServiceBooksBean.TopListBean> topList) {
        // An empty list returns without clearing firstLoad, so a later call with entries can still
        // build the banner; once built, every later call returns here, even with new data.
        if (!firstLoad || topList.size() <= 0) {
            return;
        }
        firstLoad = false;

        //先布局好view，再setAdapter
        for (int i = 0; i < topList.size(); i++) {
            // Pages are inflated without a parent because the adapter adds them to the pager only
            // when it instantiates them.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_banner_view, null);

            ImageView itemImg = (ImageView) view.findViewById(R.id.item_banner_img);
            TextView itemTitle = (TextView) view.findViewById(R.id.item_banner_title);
            TextView itemInfo = (TextView) view.findViewById(R.id.item_banner_info);

            //内容信息布局隐藏
            itemTitle.setVisibility(GONE);
            itemInfo.setVisibility(GONE);
            ImageLoader.loadImage(getContext(), topList.get(i).getCoverUrl(), itemImg);
            pageViews.add(view);

            //设置轮播提示器
            ImageView indicatorView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.banner_position_layout, indicatorLayout, false);
            if (i == 0) {
                indicatorView.setSelected(true);//指示器第一个点选中
            }
            indicatorLayout.addView(indicatorView);//把指示器添加到容器中
            indicatorViews.add(indicatorView);
        }
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(pageViews, topList);
        viewPager.setAdapter(bannerPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Copying the shown index into currentPage lets the loop continue from a page the
                // user swiped to.
                currentPage = i;
                //改变指示器选中状态
                for (int j = 0; j < indicatorViews.size(); j++) {
                    if (j == i) {
                        indicatorViews.get(j).setSelected(true);
                    } else {
                        indicatorViews.get(j).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        startAutoScroll(topList);
    }

    //设置viewpager
    public void setViewPagerNoTitle(List<ServiceBooksBean.TopListBean> topList) {
        // Once built, a later call skips the build and only restarts the auto-scroll cycle
        // with the given list.
        if (!firstLoad) {
            startAutoScroll(topList);
            return;
        }
        // Unlike setViewPager there is no size check here, so an empty list still clears firstLoad
        // and leaves an adapter with zero pages.
        firstLoad = false;

        //先布局好view，再setAdapter
        for (int i = 0; i < topList.size(); i++) {
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_banner_view, null);

            ImageView itemImg = (ImageView) view.findViewById(R.id.item_banner_img);
            TextView itemTitle = (TextView) view.findViewById(R.id.item_banner_title);
            TextView itemInfo = (TextView) view.findViewById(R.id.item_banner_info);

            //内容信息布局隐藏
            itemTitle.setVisibility(GONE);
            itemInfo.setVisibility(GONE);
            ImageLoader.loadImage(getContext(), topList.get(i).getCoverUrl(), itemImg);
            pageViews.add(view);

            //设置轮播提示器
            ImageView indicatorView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.banner_position_layout, indicatorLayout, false);
            if (i == 0) {
                indicatorView.setSelected(true);//指示器第一个点选中
            }
            indicatorLayout.addView(indicatorView);//把指示器添加到容器中
            indicatorViews.add(indicatorView);
        }
        BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(pageViews, topList);
        viewPager.setAdapter(bannerPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;
                //改变指示器选中状态
                for (int j = 0; j < indicatorViews.size(); j++) {
                    if (j == i) {
                        indicatorViews.get(j).setSelected(true);
                    } else {
                        indicatorViews.get(j).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        startAutoScroll(topList);
    }


    /**
     * Removing the previous callback first keeps at most one task pending, so repeated calls do
     * not speed up the rotation. An empty list stops the loop; otherwise the next step runs after
     * 4000 ms.
     */
    private void startAutoScroll(List<ServiceBooksBean.TopListBean> list) {
        viewPager.removeCallbacks(autoScrollTask);
        scrollList = list;
        if (list.isEmpty()) {
            return;
        }
        autoScrollTask = () -> scrollToNextPage(list);
        viewPager.postDelayed(autoScrollTask, 4 * 1000);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // While hidden, the pending step is dropped so the pager does not scroll off-screen;
        // becoming visible restarts the four-second wait with the last list.
        if (visibility == VISIBLE && scrollList != null) {
            startAutoScroll(scrollList);
        } else {
            viewPager.removeCallbacks(autoScrollTask);
        }
    }

    /**
     * Moves to currentPage modulo the list size, then advances the counter and reposts itself.
     * With three pages, showing page 2 sets currentPage to 2 through onPageSelected, and the
     * increment makes it 3. The next step then goes to 3 % 3 = 0, wrapping to the first page.
     */
    private void scrollToNextPage(List list) {
        viewPager.setCurrentItem(currentPage % list.size());
        currentPage++;
        startAutoScroll(list);
    }

    class BannerPagerAdapter extends PagerAdapter {

        ArrayList<ViewGroup> pageViews;
        List<ServiceBooksBean.TopListBean> topList;


        public BannerPagerAdapter(ArrayList<ViewGroup> pageViews, List<ServiceBooksBean.TopListBean> topList) {
            this.pageViews = pageViews;
            this.topList = topList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Pages are the prebuilt views, so a position is just an index into pageViews. The
            // click listener is set again on each instantiation and opens the details screen with
            // that position's id.
            RelativeLayout view = (RelativeLayout) pageViews.get(position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到对应书籍详情页面
                    getContext().startActivity(new Intent(getContext(), ReadDetailsActivity.class)
                            .putExtra("id", topList.get(position).getId()));
                }
            });

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the same prebuilt view, which stays in pageViews for reuse when that page
            // is instantiated again.
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            if (pageViews != null && pageViews.size() > 0) {
                return pageViews.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }
    }

}
