/*
 * Shows location-based guide entries: a header holding a banner and matching tag images, followed
 * by a paged list with load-more. initData sets up the list, header and footer, then requests
 * location permission. A grant starts the presenter's location lookup, and its result in
 * showLocation loads the banner and page 1 for that place. showRaidersList and showBanner take
 * results back from the presenter, the scroll listener asks for further pages, and showMessage
 * unwinds loading and refresh state on errors. The banner lists share indexes, so position i in
 * the banner or tag layout opens the same item's detail.
 */
package yu.yftz.crhserviceguide.main.rainders;

import android.Manifest;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.youth.banner.RoundedBanner;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.BannerImageLoader;
import unnamed.ImageLoader;
import unnamed.LoadMoreHelper;
import unnamed.PermissionHelper;
import unnamed.RaidersAdapter;
import unnamed.RaidersContract;
import unnamed.RaidersPresenter2;
import rx.Subscription;
import unnamed.TagAdapter;
import unnamed.ToastUtils;
import unnamed.AppLogger;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RaidersBannerBean;
import yu.yftz.crhserviceguide.bean.RaidersBean;
import yu.yftz.crhserviceguide.details.rainders.RaindersDetailsActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.widght.flowlayout.FlowLayout;
import yu.yftz.crhserviceguide.widght.flowlayout.TagFlowLayout;
import yu.yftz.crhserviceguide.widght.rounded.RoundedImageView;

public class RaindersFragment extends BaseFragment<RaidersPresenter2> implements RaidersContract.View2 {

    @BindView(R.id.rv_raiders)
    RecyclerView mRvRaiders;
    private TagAdapter<String> tagAdapter;
    private TagFlowLayout tagLayout; // 标签
    private RoundedBanner banner;
    private String location;//定位地址
    private RaidersAdapter adapter;
    private PermissionHelper permissionHelper; // 权限请求帮助类

    /**
     * covers, ids, provinces and titles are filled together in showBanner with the same length and
     * order; openDetail and onTagClick index three of them with a single position.
     */
    private List<String> covers = new ArrayList<>();
    private List<Long> ids = new ArrayList<>();
    private List<String> provinces = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    /**
     * Holds the next page to request; it starts at 1 and is incremented after each list result.
     */
    private int page = 1;

    // 是否需要刷新banner数据
    private boolean needBannerRefresh = true;


    /**
     * This list is the adapter's backing data, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<RaidersBean.ListBean> beans = new ArrayList<>();

    // Asks for the next page once a scroll down reaches the end of the list.
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy > 0 limits the check to downward scrolls, !loading blocks repeat requests while
            // one is pending, and canScrollVertically(1) returning false means the bottom has been
            // reached. The request uses the current page, which showRaidersList then advances.
            if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                loading = true;
                loadMoreHelper.showLoading();
                presenter.loadRaidersList(page, location);
            }
        }
    };
    /**
     * Set by the scroll listener and cleared by either showRaidersList or showMessage.
     */
    private boolean loading;
    private boolean refreshing;// 是否正在刷新中
    private boolean refreshMainPending;// 等待子类刷新完成，修改主界面状态
    private LoadMoreHelper loadMoreHelper;

    /**
     * 友盟 页面记录
     */
    private String pageName = "RaindersFragment";


    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRvRaiders.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRvRaiders.setLayoutManager(manager);
        // 添加列表头部
        LinearLayout header = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.rainders_header_layout, mRvRaiders, false);
        banner = header.findViewById(R.id.banner);
        tagLayout = header.findViewById(R.id.flow_layout);
        adapter = new RaidersAdapter(getContext(), beans);
        loadMoreHelper = new LoadMoreHelper(getContext(), mRvRaiders);
        adapter.setHeaderView(header);
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRvRaiders.setAdapter(adapter);
        banner.setOnBannerListener(position -> openDetail(position));

        permissionHelper = new PermissionHelper(activity);
        // The permission subscription is handed to the presenter so it is managed together with
        // the presenter's other subscriptions.
        Subscription subscription = permissionHelper.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(this::onLocationResult);
        presenter.addSubscription(subscription);
    }

    private void openDetail(int i) {
        startActivity(new Intent(getContext(), RaindersDetailsActivity.class).putExtra("title", provinces.get(i))
            .putExtra("conver", covers.get(i)).putExtra("id", ids.get(i)));
    }


    /**
     * 权限回调
     */
    private void onLocationResult(Boolean granted) {
        if (granted) {
            presenter.startLocation();
        } else {
            showToast("无定位权限，无法获取攻略信息");
        }
    }

    @Override
    public void showLocation(String city, String district) {
        // When both values are empty, the code logs the problem and falls back to an empty
        // location but still loads the banner and page 1. Otherwise only the city is used, e.g.
        // city "A" with district "B" gives location "A".
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(district)) {
            AppLogger.error("定位异常");
            location = "";
            if (presenter != null) {
                presenter.loadBanner(location);
                presenter.loadRaidersList(1, location);
            }
        } else {
            location = city;
            if (presenter != null) {
                presenter.loadBanner(location);
                presenter.loadRaidersList(1, location);
            }
        }
    }


    @Override
    public void showRaidersList(List<RaidersBean.ListBean> list) {
        loading = false;
        // Page 1 replaces the list contents; later pages append and take the footer out of its
        // loading state.
        if (page == 1) {
            beans.clear();
        } else {
            loadMoreHelper.reset();
        }

        // Keeps the page index stable when a later page comes back empty. For example, with page 3
        // and an empty result, page drops to 2 and the increment below returns it to 3, so the
        // same page is requested next time.
        if (page > 1 && list.isEmpty()) page--;
        beans.addAll(list);
        page++;

        if (refreshing) refreshing = false;


        adapter.notifyDataSetChanged();

        // A result of 9 or more items is treated as a sign that more may follow, so the listener
        // is attached again; removing it first prevents a duplicate. A shorter result, e.g. 5
        // items, detaches the listener and shows the no-more-data footer.
        if (list.size() >= 9) {
            mRvRaiders.removeOnScrollListener(scrollListener);
            mRvRaiders.addOnScrollListener(scrollListener);
        } else {
            mRvRaiders.removeOnScrollListener(scrollListener);
            loadMoreHelper.onNoMoreData();
        }

        if (refreshMainPending) {
            ((MainActivity) getActivity()).finishRefresh();
            refreshMainPending = false;
        }
    }

    @Override
    public void showBanner(RaidersBannerBean bean) {
        // needBannerRefresh starts true and is cleared by the first result, so only the first
        // banner result is applied and later calls return at once.
        if (!needBannerRefresh) {
            return;
        }
        needBannerRefresh = false;
        covers.clear();
        ids.clear();
        provinces.clear();
        titles.clear();

        for (int i = 0; i < bean.getList().size(); i++) {
            covers.add(bean.getList().get(i).getCoverUrl());
            ids.add(bean.getList().get(i).getId());
            provinces.add(bean.getList().get(i).getProvince());
            titles.add(bean.getList().get(i).getTitle());
        }

        // The tag adapter uses covers as its data; each tag shows the cover image together with
        // the province at the same position.
        tagAdapter = new TagAdapter<String>(covers) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                View view = getLayoutInflater().inflate(R.layout.rounded_image_view, parent, false);
                RoundedImageView imageView = view.findViewById(R.id.riv_bg);
                ImageLoader.loadImage(context, o, imageView);

                TextView textView = view.findViewById(R.id.tv_title);
                textView.setText(provinces.get(position));
                return view;
            }

            @Override
            public boolean isSelectable(int position, String o) {
                return super.isSelectable(position, o);
            }
        };
        tagLayout.setAdapter(tagAdapter);


        // Releases the banner's previous state before new images and listeners are set.
        if (banner != null) {
            banner.releaseBanner();
        }
        //设置图片集合
        banner.setImages(covers)
            //设置图片加载器

            .setImageLoader(new BannerImageLoader())
            //设置标题集合（当banner样式有显示title时）

            .setBannerTitles(titles)
            //设置banner样式

            .setBannerStyle(6)
            .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the tag layout's selection in step with the banner page currently
                    // shown.
                    if (tagLayout != null) {
                        tagLayout.selectPage(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        tagLayout.setOnTagClickListener(this::onTagClick);
        banner.start();

        // If the fragment is not visible, auto play is stopped right after start.
        if (!isVisible()) {
            banner.stopAutoPlay();
        }

    }

    /**
     * Opens the same detail screen as a banner tap, using the tag's position in the shared lists.
     */
    private boolean onTagClick(View view, int position, FlowLayout parent) {
        startActivity(new Intent(getContext(), RaindersDetailsActivity.class).putExtra("title", provinces.get(position))
            .putExtra("conver", covers.get(position)).putExtra("id", ids.get(position)));
        return false;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (banner != null) {
            banner.releaseBanner();
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtils.show(s);
    }

    @Override
    public void showMessage(int errorCode, String msg) {
        // On error, a pending load-more is cleared and its footer reset so scrolling can request
        // again. A failed refresh also steps page back by one.
        if (loading) {
            loading = false;
            loadMoreHelper.reset();
        }
        if (refreshing) {
            refreshing = false;
            page--;
        }

        if (refreshMainPending) {
            ((MainActivity) getActivity()).finishRefresh();
            refreshMainPending = false;
        }
        ToastUtils.show(msg, Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause pair page start and end under pageName for Umeng page tracking.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_raiders;
    }

}
