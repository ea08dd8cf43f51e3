/*
 * Shows a vertically scrolling recommendation feed whose rows are picked by each item's type
 * string, and opens a matching detail screen when a row is tapped. Setup in initData builds the
 * adapter and asks for location permission. A grant starts location through the presenter, and its
 * saveLocation callback sends the first page request. Page requests share pageIndex, keyword and
 * the two flags loadingMore and searchPending, which showRecommends and showMessage read to decide
 * whether to clear the list, step the page back or end the host's refresh. Paging past maxPage
 * wraps round to page 1.
 */
package yu.yftz.crhserviceguide.main.store;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.AdRecHolder;
import unnamed.ArticleRecHolder;
import unnamed.AppLogger;
import unnamed.BaseFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import rx.functions.Action1;
import unnamed.GalleryRecHolder;
import unnamed.GameRecHolder;
import unnamed.GridSpacingDecoration3;
import unnamed.PermissionHelper;
import unnamed.ProductRecHolder;
import unnamed.RecommendContract;
import unnamed.RecommendPresenterImpl;
import unnamed.StoreRecHolder;
import unnamed.StoreVideoRecHolder;
import rx.Subscription;
import unnamed.ToastUtils;
import unnamed.VideoRecHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.RecommendInfo;
import yu.yftz.crhserviceguide.details.article.ArticleDetailActivity;
import yu.yftz.crhserviceguide.details.freelytravel.FreelyTravelDetailsActivity;
import yu.yftz.crhserviceguide.details.guide2.GuideDetails2Activity;
import yu.yftz.crhserviceguide.game.activity.GameDetailActivity;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsDetailActivity;
import yu.yftz.crhserviceguide.store.activity.GoodsVideoDetailActivity;

public class StoreFragment extends BaseFragment<RecommendPresenterImpl> implements RecommendContract.RecommendView {
    private final String pageName = StoreFragment.class.getSimpleName();
    private BaseRecyclerAdapter<RecommendInfo> recommendAdapter;
    /**
     * 1-based page of the last request; it is changed before the request is sent, and stepped back
     * when a load-more fails or a later page comes back empty.
     */
    private int pageIndex = 1;
    /**
     * True while a scroll-triggered next page is in flight, so a failure can undo the page step
     * and pause load-more.
     */
    private boolean loadingMore = false;
    /**
     * True while a keyword request is in flight; its reply clears the list first and ends the
     * host's refresh.
     */
    private boolean searchPending = false;
    /**
     * Set by showLastPage; it stays 0 until then, so any page step before that wraps to 1.
     */
    private int maxPage;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PermissionHelper locationHelper;
    /**
     * Sent with every page request; it is empty after a failed location fix, otherwise it is set
     * by saveLocation or the keyword methods.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    public static StoreFragment createModule() {
        return new StoreFragment();
    }

    @Override
    public void initData() {
        GridSpacingDecoration3 decoration = new GridSpacingDecoration3(10);
        decoration.setIncludeEdge(false);
        mRecyclerView.addItemDecoration(decoration);
        // Orientation 1 is LinearLayoutManager.VERTICAL; false keeps the normal, non-reversed
        // order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        //推荐列表
        recommendAdapter = new BaseRecyclerAdapter<RecommendInfo>(context) {
            @Override
            public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
                // View types come from getItemType below; 4 and 8 both use the gallery holder, and
                // any unknown type falls back to the store holder.
                if (viewType == 0) {
                    return new StoreVideoRecHolder(parent);
                } else if (1 == viewType) {
                    return new VideoRecHolder(parent);
                } else if (2 == viewType) {
                    return new StoreRecHolder(parent);
                } else if (3 == viewType) {//游戏
                    return new GameRecHolder(parent);
                } else if (4 == viewType) {//图集
                    return new GalleryRecHolder(parent);
                } else if (5 == viewType) {
                    return new ProductRecHolder(parent);
                } else if (6 == viewType) {//文章
                    return new ArticleRecHolder(parent);
                } else if (7 == viewType) {//广告
                    return new AdRecHolder(parent);
                } else if (8 == viewType) {//图文详情
                    return new GalleryRecHolder(parent);
                }
                return new StoreRecHolder(parent);
            }

            @Override
            public int getItemType(int position) {
                // Maps the type string to a view type: for example, a "market" item with no video
                // id and cover "a.jpg,b.jpg" gives 4, and with cover "a.jpg" gives 2; unknown
                // types give 2. contains is called on the cover URL for market items without a
                // video and for articles, so it must be non-null there.
                RecommendInfo recommendInfo = recommendAdapter.getItem(position);
                if (TextUtils.equals(recommendInfo.getType(), "video")) {
                    return 1;
                } else if (TextUtils.equals(recommendInfo.getType(), "market")) {
                    if (!TextUtils.isEmpty(recommendInfo.getVideoId())) {
                        return 0;
                    } else {//图集
                        boolean isGallery = recommendInfo.getCoverUrl().contains(",");
                        return isGallery ? 4 : 2;
                    }
                } else if (TextUtils.equals(recommendInfo.getType(), "game")) {
                    return 3;
                } else if (TextUtils.equals(recommendInfo.getType(), "product")) {
                    return 5;
                } else if (TextUtils.equals(recommendInfo.getType(), "article")) {
                    //文章是否是图片文章
                    boolean isGallery = recommendInfo.getCoverUrl().contains(",");
                    return isGallery ? 8 : 6;
                } else if (TextUtils.equals(recommendInfo.getType(), "advertisement")) {
                    return 7;
                }
                return 2;
            }
        };
        // Scrolling to the load-more footer calls loadNextPage; the no-more and error footers are
        // the other states the adapter can show.
        recommendAdapter.setLoadMore(R.layout.layout_network_load_more, () -> loadNextPage());
        recommendAdapter.setNoMore(R.layout.layout_network_no_more);
        recommendAdapter.setError(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {

            }

            @Override
            public void onErrorClick() {
                // Tapping the error footer resumes load-more, so the page that failed can be asked
                // for again.
                recommendAdapter.resumeLoadMore();
            }
        });
        recommendAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) position -> openRecommend(position));
        mRecyclerView.setAdapter(recommendAdapter);
        locationHelper = new PermissionHelper(activity);
        // Only a granted result starts location; the subscription is handed to the presenter
        // through addSubscription.
        Subscription subscription = locationHelper.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe((Action1<Boolean>) granted -> onLocationResult(granted));
        presenter.addSubscription(subscription);
    }

    private void loadNextPage() {
        // Example: with maxPage 3 and pageIndex 3, the step gives 4, which wraps to 1, so the feed
        // starts over instead of asking past the end.
        pageIndex++;
        // 超过最后一页后回到第一页
        if (pageIndex > maxPage) {
            pageIndex = 1;
        }
        // Marks the request as a load-more, so showMessage knows to step the page back on failure.
        loadingMore = true;
        presenter.loadRecommendList(pageIndex, keyword);
    }

    private void openRecommend(int position) {
        // Uses the same type strings as getItemType; "advertisement" opens the same goods screens
        // as "market", and an unknown type does nothing. The video and product branches parse the
        // id with Long.valueOf, so the id must be numeric there.
        RecommendInfo info = recommendAdapter.getItem(position);
        if (TextUtils.equals(info.getType(), "video")) {//视频推荐
            GuideDetails2Activity.start(context, Long.valueOf(info.getId()), info.getTitle(), info.getVideoId(), info.getCoverUrl());
        } else if (TextUtils.equals(info.getType(), "market")) {//卖场推荐
            if (!TextUtils.isEmpty(info.getVideoId())) {
                GoodsVideoDetailActivity.start(context, info.getId(), info.getVideoId());
            } else {
                GoodsDetailActivity.start(context, info.getId());
            }
        } else if (TextUtils.equals(info.getType(), "game")) {//游戏推荐
            GameDetailActivity.start(context, info.getId());
        } else if (TextUtils.equals(info.getType(), "product")) {//自由行
            startActivity(new Intent(context, FreelyTravelDetailsActivity.class)
                    .putExtra("id", Long.valueOf(info.getId())));
        } else if (TextUtils.equals(info.getType(), "article")) {//文章推荐
            ArticleDetailActivity.launch(context, info.getId());
        } else if (TextUtils.equals(info.getType(), "advertisement")) {//广告推荐
            if (!TextUtils.isEmpty(info.getVideoId())) {
                GoodsVideoDetailActivity.start(context, info.getId(), info.getVideoId());
            } else {
                GoodsDetailActivity.start(context, info.getId());
            }
        }
    }

    private void onLocationResult(Boolean granted) {
        if (granted) {
            presenter.startLocation();
        } else {
            showToast("无定位权限，无法获取推荐信息");
        }
    }

    /**
     * Moves to the next page for the given keyword with the same wrap as loadNextPage, but sets
     * searchPending, so the reply replaces the list instead of adding to it. With no presenter
     * yet, the keyword and page still change but no request is sent.
     */
    public void loadMoreByKeyword(String keyword) {
        this.keyword = keyword;
        pageIndex++;
        if (pageIndex > maxPage) {
            pageIndex = 1;
        }
        searchPending = true;
        if (presenter != null) {
            presenter.loadRecommendList(pageIndex, this.keyword);
        }
    }

    /**
     * Starts a fresh search from page 1; the reply clears the list before adding the results.
     */
    public void searchByKeyword(String keyword) {
        this.keyword = keyword;
        pageIndex = 1;
        searchPending = true;
        if (presenter != null) {
            presenter.loadRecommendList(pageIndex, this.keyword);
        }
    }


    @Override
    public void saveLocation(String latitude, String longitude) {
        // Only when both coordinates are empty does the feed load with an empty keyword; otherwise
        // the latitude alone becomes the keyword. Both branches load the current pageIndex, which
        // is still 1 on first start.
        if (TextUtils.isEmpty(latitude) && TextUtils.isEmpty(longitude)) {
            AppLogger.error("定位异常");
            keyword = "";
            presenter.loadRecommendList(pageIndex, keyword);
            return;
        }
        keyword = latitude;
        presenter.loadRecommendList(pageIndex, keyword);
    }

    @Override
    public void showLastPage(int lastPage) {
        // The feed's last page: after it, paging wraps to page 1.
        maxPage = lastPage;
    }

    @Override
    public void showRecommends(List<RecommendInfo> recommendInfoList) {
        // Clearing happens before the empty-page check, so a search with no results leaves an
        // empty list.
        if (searchPending) {
            recommendAdapter.clear();
        }
        // Example: page 3 returns no items, so pageIndex drops to 2 and the next load-more asks
        // for page 3 again.
        if (pageIndex > 1 && recommendInfoList.isEmpty()) {//翻页没有数据,回退到上一页
            pageIndex--;
        }
        recommendAdapter.addAll(recommendInfoList);
        if (loadingMore) {
            loadingMore = false;
        }
        if (searchPending) {
            ((MainActivity) getActivity()).finishRefresh();
            searchPending = false;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showMessage(int code, String message) {
        // Undoes the page step of a failed load-more, for example pageIndex 4 back to 3, and
        // pauses load-more; the error footer's click calls resumeLoadMore. A failed keyword
        // request keeps its page.
        if (loadingMore) {
            pageIndex--;
            loadingMore = false;
            recommendAdapter.pauseLoadMore();
        }
        if (searchPending) {
            ((MainActivity) getActivity()).finishRefresh();
            searchPending = false;
        }
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to MobclickAgent under the class's simple name.
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }


    public void scrollToTop() {
        // Does nothing before the view is bound or after unbind has cleared it.
        if (mRecyclerView == null) return;
        // Posting runs the scroll on the view's message queue, after layout work already queued.
        mRecyclerView.post(() -> doScrollToTop());
    }

    private void doScrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }
}
