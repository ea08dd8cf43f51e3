/*
 * A banner carousel built from child views in the inflated layout: a pager, a row of position dots
 * and left/right arrows. setViewPager builds one page and one dot per tag, installs an adapter and
 * a page listener, then starts a task that moves the pager every 4 seconds and reposts itself.
 * currentPage usually holds the index after the shown page, and the arrows, page selection and the
 * task all adjust it. Auto-scroll is cancelled while the window is hidden. Tapping a page opens
 * the activity named by its tag's value, or the login screen when the user is not logged in.
 */
package yu.yftz.crhserviceguide.widght;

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

import java.util.ArrayList;

import unnamed.CommonUtils;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class VisitItemHeaderLayout extends RelativeLayout {
    /**
     * Only ever true here, so pages, dots and the adapter are always built.
     */
    private boolean autoPlay = true;
    private CustomViewPager viewPager;
    private LinearLayout flagContainer;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private ArrayList<ViewGroup> pageViews = new ArrayList<>();
    private ArrayList<ImageView> flagViews = new ArrayList<>();
    /**
     * The index the next task run will show. The run wraps it by pageCount.
     */
    private int currentPage = 0;
    /**
     * Set from the last setViewPager call. Zero makes the task return without doing anything.
     */
    private int pageCount = 0;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private OnStartOrEndListener onStartOrEndListener;

    public interface OnStartOrEndListener {
        void onAtStart(boolean start);

        void onAtEnd(boolean end);
    }

    public VisitItemHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated children. They are looked up here because the
        // children are only present once inflation has finished.
        viewPager = findViewById(R.id.guide_item_header_layout_viewpager);
        flagContainer = findViewById(R.id.guide_item_header_layout_viewpager_flag);

        leftArrow = findViewById(R.id.banner_left);
        rightArrow = findViewById(R.id.banner_right);

        leftArrow.setOnClickListener(this::onLeftClick);
        rightArrow.setOnClickListener(this::onRightClick);

        viewPager.setPageMargin(DensityUtil.dpToPx(getContext(), 10.0F));
    }

    private void onLeftClick(View view) {
        // the task shows currentPage and then advances it, so step back two
        currentPage = currentPage - 2;
        // Example: with page 2 shown, currentPage is 3, and stepping back gives 1, so the task
        // shows page 1. On the first page the value is clamped to 0 rather than wrapping.
        if (currentPage < 0) {
            currentPage = 0;
        }
        // Removing the pending run before posting keeps a single task queued. Posting runs it at
        // once, so the click does not wait 4 seconds.
        viewPager.removeCallbacks(autoScrollTask);
        viewPager.post(autoScrollTask);
    }

    private void onRightClick(View view) {
        // The task shows currentPage, which already points one past the shown page, so this
        // advances. The modulo in the task wraps from the last page to page 0.
        viewPager.removeCallbacks(autoScrollTask);
        viewPager.post(autoScrollTask);
    }

    class BannerPagerAdapter extends PagerAdapter {

        /**
         * This is the outer layout's own list, so clearing it in setViewPager also changes what
         * this adapter sees.
         */
        ArrayList<ViewGroup> pageViews;

        ArrayList<TagsBean> tags;

        public BannerPagerAdapter(ArrayList<ViewGroup> pageViews, ArrayList<TagsBean> tags) {
            this.pageViews = pageViews;
            this.tags = tags;
        }

        @Override
        public int getCount() {
            if (pageViews != null && pageViews.size() > 0) {
                return pageViews.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Guards against positions beyond the list after it was cleared or rebuilt with fewer
            // pages.
            if (position >= pageViews.size()) {
                return;
            }
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Pages are built in advance; a page is added to the container only while
            // instantiated. The root of item_banner_view must be a RelativeLayout.
            RelativeLayout layout = (RelativeLayout) pageViews.get(position);

            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagsBean valuesBean = tags.get(position);
                    String url = valuesBean.getDicValue();
                    // A value naming LoginActivity does nothing on tap. Other values need the
                    // "loging_tag" preference set to true, or else the login screen opens.
                    if (!url.contains("LoginActivity")) {
                        boolean userLoged = SpHelper.getInstance().getBoolean("loging_tag", false);
                        if (userLoged) {
                            // Example: "a.B?x=1&y=2" opens class "a.B" with parameters
                            // {"x=1","y=2"}, and "a.B?x=1" passes {"x=1"}.
                            if (url.contains("?")) {
                                String[] strings = url.split("\\?");
                                String param = strings[1];
                                if (param.contains("&")) {
                                    String[] paramStrings = param.split("&");
                                    CommonUtils.startActivityByName(getContext(), strings[0], paramStrings);
                                } else {
                                    String[] paramStrings = {param};
                                    CommonUtils.startActivityByName(getContext(), strings[0], paramStrings);
                                }
                            } else {
                                CommonUtils.startActivityByName(getContext(), valuesBean.getDicValue(), (Object[]) null);
                            }
                        } else {
                            getContext().startActivity(new Intent(getContext(),LoginActivity.class));
                        }
                    }
                }
            });

            container.addView(layout);
            return layout;
        }


    }


    public void setViewPager(final ArrayList<TagsBean> tags) {
        // Cancels any run queued by an earlier call before the pages are rebuilt.
        viewPager.removeCallbacks(autoScrollTask);
        // The pager's scroll check always gets true, so swiping stays enabled.
        viewPager.setOnViewPagerScrollAction(() -> isScrollEnabled());

        pageViews.clear();
        flagContainer.removeAllViews();
        flagViews.clear();
        currentPage = 0;

        // The arrows show only when there is more than one tag.
        if (tags.size() <= 1) {
            leftArrow.setVisibility(GONE);
            rightArrow.setVisibility(GONE);
        } else {
            leftArrow.setVisibility(VISIBLE);
            rightArrow.setVisibility(VISIBLE);
        }

        if (autoPlay) {
            for (int i = 0; i < tags.size(); i++) {
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_banner_view, null);
                RoundedImageView imageView = layout.findViewById(R.id.item_banner_img);
                ImageLoader.loadImage(getContext(), tags.get(i).getDicCoverUrl(), imageView);

                pageViews.add(layout);

                // Inflating with the container as parent gives the dot proper layout params, but
                // the dot is attached only by the addView below.
                ImageView flagView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.banner_position_layout, flagContainer, false);
                if (i == 0) {
                    flagView.setSelected(true);
                }
                flagContainer.addView(flagView);
                flagViews.add(flagView);
            }

            BannerPagerAdapter adapter = new BannerPagerAdapter(pageViews, tags);
            viewPager.setAdapter(adapter);
            // Replaces the listener from an earlier call, so only one listener updates the dots
            // and currentPage.
            viewPager.removeOnPageChangeListener(pageChangeListener);
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    // setCurrentItem from the task also lands here; currentPage points one past
                    // the shown page, as the task leaves it.
                    currentPage = position + 1;
                    for (int i = 0; i < flagViews.size(); i++) {
                        if (i == position) {
                            flagViews.get(i).setSelected(true);
                        } else {
                            flagViews.get(i).setSelected(false);
                        }
                    }

                    // Start and end are reported on every selection. With one tag, position 0 is
                    // both the start and the end.
                    if (position == 0) {
                        if (onStartOrEndListener != null) {
                            onStartOrEndListener.onAtStart(true);
                        }
                    } else {
                        if (onStartOrEndListener != null) {
                            onStartOrEndListener.onAtStart(false);
                        }
                    }
                    if (position == tags.size() - 1) {
                        if (onStartOrEndListener != null) {
                            onStartOrEndListener.onAtEnd(true);
                        }
                    } else {
                        if (onStartOrEndListener != null) {
                            onStartOrEndListener.onAtEnd(false);
                        }
                    }
                }
            };
            viewPager.addOnPageChangeListener(pageChangeListener);


        }
        // The first automatic move happens 4 seconds after this call.
        pageCount = tags.size();
        scheduleNext(tags.size());
    }


    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Without pages there is nothing to show, and the task is not reposted.
            if (pageCount <= 0) {
                return;
            }
            // Example: with three pages and currentPage 3, page 0 is shown. setCurrentItem also
            // triggers onPageSelected, which sets currentPage to the same value as the next line.
            viewPager.setCurrentItem(currentPage % pageCount);
            currentPage = viewPager.getCurrentItem() + 1;
            scheduleNext(pageCount);
        }
    };

    /*******************
     * 4秒后自动播放下一页
     ************************/
    private void scheduleNext(final int maxPage) {
        // Each call queues one more delayed run. Callers remove queued runs first when they need
        // exactly one.
        viewPager.postDelayed(autoScrollTask, 4000);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-scroll stops while the screen is hidden and starts again when it shows.
        viewPager.removeCallbacks(autoScrollTask);
        // Rescheduling only when there are pages keeps an empty banner idle.
        if (visibility == VISIBLE && pageCount > 0) {
            scheduleNext(pageCount);
        }
    }

    public void setOnStartOrEndListener(OnStartOrEndListener onStartOrEndListener) {
        this.onStartOrEndListener = onStartOrEndListener;
    }

    /**
     * Always true, so scrolling is never disabled from here.
     */
    private static boolean isScrollEnabled() {
        return true;
    }

}
