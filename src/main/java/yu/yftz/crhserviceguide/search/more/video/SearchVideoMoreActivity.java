/*
 * Shows a paged list of videos matching a title passed in the launching intent's extras, through a
 * presenter that answers via showVideos and showMoreVideos. initData builds the list with a footer
 * taken from LoadMoreHelper, then sends the first request for page 1 with size 10. Each result
 * callback advances page and writes it back into the shared requestParams map, so the next
 * loadMoreVideos call asks for the following page. A scroll listener calls loadNextPage once the
 * list is scrolled down to its bottom edge.
 */
package yu.yftz.crhserviceguide.search.more.video;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ColorDividerDecoration;
import unnamed.GuideVideoAdapter2;
import unnamed.LoadMoreHelper;
import unnamed.SearchVideoContract;
import unnamed.SearchVideoPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.MoreVideoListBean;
import yu.yftz.crhserviceguide.bean.SearchVideoMoreBean;

public class SearchVideoMoreActivity extends RxBlackActionbarActivity<SearchVideoPresenter> implements SearchVideoContract.View2 {

    @BindView(R.id.interest_details_more_list)
    RecyclerView mRecyclerView;

    /**
     * Request map built in initData and reused for every call; the callbacks rewrite its page
     * entry, so it must exist before any scroll can reach loadNextPage.
     */
    private Map<String, Object> requestParams;
    private LoadMoreHelper loadMoreHelper;
    private GuideVideoAdapter2 adapter;
    /**
     * Page to ask for next; starts at 1 and becomes 2 once the first result arrives.
     */
    private int page = 1;
    private ArrayList<MoreVideoListBean> videoList = new ArrayList<>();
    private String title = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_details_more;
    }

    @Override
    public void initViews() {
        // Injection fills presenter here in initViews, so it is ready when initData sends the
        // first request.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        title = getIntent().getExtras().getString("title");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this, 1, 0, 10.0F, ContextCompat.getColor(this, R.color.base_black)));
        adapter = new GuideVideoAdapter2(this, videoList, title);
        mRecyclerView.setAdapter(adapter);
        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
        adapter.setFooterView(loadMoreHelper.getFooterView());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 上滑时才有可能去加载更多
                if (dy > 0 && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    if (loadMoreHelper != null) loadMoreHelper.showLoading();
                    loadNextPage();
                }
            }
        });

        requestParams = new HashMap<>();

        requestParams.put("page", 1);
        requestParams.put("size", 10);
        requestParams.put("title", title);
        presenter.searchVideos(requestParams);
    }

    public void loadNextPage(){
        // The footer spinner is hidden on a fixed one-second timer, whenever the response itself
        // arrives.
        loadMoreHelper.getFooterView().postDelayed(SearchVideoMoreActivity.this::stopLoadMore, 1000);
        presenter.loadMoreVideos(requestParams);
    }
    private void stopLoadMore() {
        loadMoreHelper.hideLoading();
    }

    @Override
    public String getTitleText() {
        return "视频";
    }

    @Override
    public void showVideos(SearchVideoMoreBean bean) {
        // First result moves page from 1 to 2, so the map already names page 2 for the next
        // load-more; the list is cleared first so this result replaces any earlier one.
        page++;
        requestParams.put("page", page);
        videoList.clear();
        videoList.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreVideos(SearchVideoMoreBean bean) {
        // Appends instead of clearing and advances page again, e.g. from 2 to 3 after the second
        // page; an empty list still advances it.
        page++;
        requestParams.put("page", page);
        videoList.addAll(bean.getList());
        adapter.notifyDataSetChanged();
    }



    @Override
    public void showToast(String str) {
        ToastUtils.show(str);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

}
