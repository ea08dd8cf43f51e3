/*
 * Runs the points-shop screen, which has a two-column grid of redeemable items, an auto-advancing
 * banner pager with one position dot per page, and the user's score read from AppSession. initData
 * attaches the grid adapter to integralList and asks the presenter for banners and items. The
 * presenter answers through showBanner and showIntegralList. Banner pages and dots are built only
 * on the first showBanner call, and each call starts a chain of 4-second page switches.
 * openRedeemed opens the redeemed-items screen when a stored login flag is set, and the login
 * screen otherwise.
 */
package yu.yftz.crhserviceguide.my.integral;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.AppSession;
import unnamed.IntegralAdapter;
import unnamed.IntegralContract;
import unnamed.IntegralPresenter;
import unnamed.GridSpacingItemDecoration;
import unnamed.ImageLoader;
import unnamed.ToastUtils;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.IntegralBean;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.my.integral.recharge.RechargeActivity;
import yu.yftz.crhserviceguide.my.integral.redeemed.RedeemedActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class IntegralActivity extends RxBlackActionbarActivity<IntegralPresenter> implements IntegralContract.IntegralView, ActionbarLayout.ActionbarListener {

    @BindView(R.id.integral_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_integral_banner)
    ViewPager mBanner;
    @BindView(R.id.activity_integral_banner_position)
    LinearLayout mLayoutPosition;
    @BindView(R.id.my_score)
    TextView mTvMyScore;

    /**
     * Shares integralList with this activity, so showIntegralList changes the list in place and
     * then only needs to notify the adapter.
     */
    private IntegralAdapter adapter;
    private ArrayList<IntegralBean> integralList = new ArrayList<>();
    /**
     * Stays true until the first initBanner call, so a later call does not inflate pages and dots
     * a second time.
     */
    private boolean firstLoad = true;

    /**
     * Holds the pre-inflated page views that BannerAdapter hands out, with one entry per banner
     * tag in the same order as positionViews.
     */
    private ArrayList<ViewGroup> bannerViews = new ArrayList<>();
    private ArrayList<ImageView> positionViews = new ArrayList<>();
    /**
     * Tracks the auto-switch index, which grows without bound and is reduced modulo the banner
     * count. With 3 banners, the values 0,1,2,3 show pages 0,1,2,0. onPageSelected overwrites it
     * on a swipe, so the switching continues from the swiped page.
     */
    private int currentBannerPosition = 0;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        setRightButton("已兑物品", this);

        // Uses two columns, which must match the column count of 2 passed to the spacing
        // decoration on the next line.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 2, 1, true));
        adapter = new IntegralAdapter(this, integralList);
        mRecyclerView.setAdapter(adapter);
        // Appending "" turns the int into a String, so setText takes it as text rather than as a
        // resource id.
        mTvMyScore.setText(AppSession.userInfo.getScore() + "");
        presenter.loadBanner();
        presenter.loadIntegralList(30);
    }

    @Override
    public String getTitleText() {
        return "积分商城";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the score when the screen returns. For example, IntegralDetailsActivity lowers
        // AppSession's score after a successful exchange, and this shows the new value.
        if (mTvMyScore != null) {
            mTvMyScore.setText(AppSession.userInfo.getScore() + "");
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int type, String msg) {
        showToast(msg);
    }

    @Override
    public void showIntegralList(ArrayList<IntegralBean> newModelList) {
        // Appends rather than replaces, so each call adds its items after the ones already shown.
        integralList.addAll(newModelList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showBanner(ArrayList<TagsBean> banners) {
        initBanner(banners);
    }

    @Override
    public void openRedeemed() {
        // Reads the stored login flag, which is false when the key has never been written, so that
        // case goes to the login screen.
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            startActivity(new Intent(IntegralActivity.this, RedeemedActivity.class));
        } else {
            startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
        }
    }

    public void initBanner(ArrayList<TagsBean> list) {
        if (firstLoad) {
            firstLoad = false;
            for (int i = 0; i < list.size(); i++) {
                // item布局
                RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_banner_view, null);
                // 轮播图图片
                ImageView bannerImage = (ImageView) layout.findViewById(R.id.item_banner_img);
                ImageLoader.loadImage(this, list.get(i).getDicCoverUrl(), bannerImage);
                bannerViews.add(layout);

                // 圆点
                ImageView img = (ImageView) LayoutInflater.from(this).inflate(R.layout.banner_position_layout, mLayoutPosition, false);
                // Only the first dot starts selected, to match the pager's initial page 0.
                if (i == 0) {
                    img.setSelected(true);
                }
                mLayoutPosition.addView(img);
                positionViews.add(img);
            }
            BannerAdapter adapter = new BannerAdapter(bannerViews, list);
            mBanner.setAdapter(adapter);
            mBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    currentBannerPosition = position;
                    // Selects the dot at the new position and clears all others, so exactly one
                    // dot is lit.
                    for (int i = 0; i < positionViews.size(); i++) {
                        if (i == position) {
                            positionViews.get(i).setSelected(true);
                        } else {
                            positionViews.get(i).setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        scheduleBannerSwitch(list);
    }

    /**
     * 切换到下一个banner页面
     */
    private void scheduleBannerSwitch(ArrayList<TagsBean> list) {
        // Posts on the pager's own handler, so the switch runs on the UI thread 4000 ms later.
        mBanner.postDelayed(() -> switchBannerPage(list), 4000);
    }

    private void switchBannerPage(ArrayList list) {
        // The chain stops once unbind has nulled mBanner or when there are no banners. The isEmpty
        // check also keeps the modulo on the next line from dividing by zero.
        if (mBanner != null && !list.isEmpty()) {
            mBanner.setCurrentItem(currentBannerPosition % list.size());
            currentBannerPosition++;
            scheduleBannerSwitch(list);
        }
    }

    @OnClick(R.id.Recharge)
    void recharge(View v) {
        startActivity(new Intent(this, RechargeActivity.class));
    }

    /**
     * Serves the same view instance for a position every time. instantiateItem adds it and returns
     * it as the page key, and destroyItem removes that same instance.
     */
    class BannerAdapter extends PagerAdapter {
        ArrayList<ViewGroup> views;
        ArrayList<TagsBean> tags;

        public BannerAdapter(ArrayList<ViewGroup> views, ArrayList<TagsBean> tags) {
            super();
            this.views = views;
            this.tags = tags;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            RelativeLayout view = (RelativeLayout) views.get(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TagsBean tag = tags.get(position);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            // Reports zero pages for a null or empty view list, so the pager shows nothing.
            if (views != null && views.size() > 0) {
                return views.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The key returned by instantiateItem is the view itself, so an identity check is
            // enough.
            return arg0 == arg1;
        }
    }
}
