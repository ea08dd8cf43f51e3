/*
 * Shows the guide results for a search title in a two-column grid and fetches further pages when
 * the user scrolls to the bottom. initData reads the title and sets up the RecyclerView, the
 * adapter and a loading footer. It then asks the presenter for the first results. The presenter
 * reports back through showGuiders for that first batch and showMoreGuiders for later ones. The
 * page counter is shared between these callbacks and loadMore: each batch that arrives advances
 * it, and loadMore sends its current value.
 */
package yu.yftz.crhserviceguide.search.more.guider;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridSpacingItemDecoration;
import unnamed.LoadMoreHelper;
import unnamed.SearchMoreGuidersAdapter;
import unnamed.SearchMoreGuidersContract;
import unnamed.SearchMoreGuidersPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.RemindGuiderBean;

public class SearchMoreGuidersActivity extends RxBlackActionbarActivity<SearchMoreGuidersPresenter>
        implements SearchMoreGuidersContract.View {


    @BindView(R.id.interest_details_more_list)
    RecyclerView mRecyclerView;

    /**
     * Next page number to request. It starts at 1 and becomes 2 once the first batch arrives, so
     * the first loadMore asks for page 2.
     */
    private int page = 1;

    private LoadMoreHelper loadMoreHelper;
    private SearchMoreGuidersAdapter adapter;
    private ArrayList<RemindGuiderBean.ListBean> items = new ArrayList<>();

    private String title = "";

    @Override
    public void initViews() {
        this.createComponent().inject(this);
    }

    @Override
    public void initData() {
        // The launching Intent must carry extras with a title string, because getExtras() returns
        // null when no extras were added.
        title = getIntent().getExtras().getString("title");

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(this, 2,
                10, false);

        mRecyclerView.addItemDecoration(itemDecoration);
        adapter = new SearchMoreGuidersAdapter(this, items);
        mRecyclerView.setAdapter(adapter);

        loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
        adapter.setFooterView(loadMoreHelper.getView());

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 表示竖直方向向下滑动
                if (dy > 0
                        && (recyclerView.computeVerticalScrollExtent()
                        + recyclerView.computeVerticalScrollOffset()) >= recyclerView.computeVerticalScrollRange()) {
                    // The bottom test is extent plus offset reaching the range: with range 2000,
                    // extent 800 and offset 1200, the sum of 2000 meets the range and loading
                    // starts.
                    if (loadMoreHelper != null) {
                        loadMoreHelper.startLoading();
                    }

                    SearchMoreGuidersActivity.this.loadMore();
                }
            }
        });

        presenter.searchGuiders(title);
    }

    public void loadMore() {
        // The footer indicator is stopped one second later whether or not the presenter has
        // answered by then.
        loadMoreHelper.getView().postDelayed(() -> finishLoading(), 1000);
        presenter.loadMoreGuiders(title, page);
    }

    private void finishLoading() {
        loadMoreHelper.stopLoading();
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }


    @Override
    public void showGuiders(List<RemindGuiderBean.ListBean> guiders) {
        // Because page is advanced here and not in loadMore, a request whose result never arrives
        // is sent again with the same page number on the next scroll to the bottom.
        page++;
        items.clear();
        items.addAll(guiders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreGuiders(List<RemindGuiderBean.ListBean> guiders) {
        page++;
        items.addAll(guiders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleText() {
        return "导游";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_details_more;
    }

}
