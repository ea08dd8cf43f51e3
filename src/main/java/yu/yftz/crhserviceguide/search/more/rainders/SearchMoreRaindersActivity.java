/*
 * Shows the raiders results for a search title as a vertical list with dividers and loads further
 * pages when the user scrolls to the end. initData reads the title, builds the list, adapter and
 * loading footer, and triggers searchRaiders. The presenter reports back through showRaiders for
 * the first batch and showMoreRaiders for later ones. loadMore passes the title and the page
 * counter, and only the two show callbacks advance that counter.
 */
package yu.yftz.crhserviceguide.search.more.rainders;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorDividerDecoration;
import unnamed.LoadMoreHelper;
import unnamed.RaidersAdapter;
import unnamed.SearchMoreRaindersContract;
import unnamed.SearchMoreRaindersPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.RaidersBean;

public class SearchMoreRaindersActivity extends RxBlackActionbarActivity<SearchMoreRaindersPresenter>
        implements SearchMoreRaindersContract.View {

    @BindView(R.id.interest_details_more_list)
    RecyclerView mRecyclerView;

    /**
     * Page to send with the next loadMore. It is 1 until the first batch lands, then 2, 3 and so
     * on, one step for each batch that arrives.
     */
    private int page = 1;

    private LoadMoreHelper loadMoreHelper;
    private RaidersAdapter adapter;

    private ArrayList<RaidersBean.ListBean> items = new ArrayList<>();
    private String title = "";

    @Override
    public void initViews() {
        this.createComponent().inject(this);
    }

    @Override
    public void initData() {
        // Needs a title extra from the starting Intent. The same title is reused for the first
        // search and every later page.
        title = getIntent().getExtras().getString("title");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this,
                LinearLayoutManager.VERTICAL, 0, 10,
                ContextCompat.getColor(this, R.color.base_black)));

        adapter = new RaidersAdapter(this, items);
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
                    // Shows the footer's loading state before the next page is requested.
                    if (loadMoreHelper != null) {
                        loadMoreHelper.startLoading();
                    }

                    SearchMoreRaindersActivity.this.loadMore();
                }
            }
        });

        presenter.searchRaiders(title);
    }

    public void loadMore() {

        // The footer stops after 1000 ms regardless of the response, so a slow reply arrives after
        // the indicator has gone.
        loadMoreHelper.getView().postDelayed(() -> finishLoading(), 1000);
        presenter.loadMoreRaiders(title, page);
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
    public void showRaiders(List<RaidersBean.ListBean> raiders) {
        page++;
        items.clear();
        // A first batch replaces all shown items, while showMoreRaiders appends.
        items.addAll(raiders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreRaiders(List<RaidersBean.ListBean> raiders) {
        page++;
        // Example: with 10 items shown and 5 more arriving, the list grows to 15 and page moves
        // from 2 to 3.
        items.addAll(raiders);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleText() {
        return "攻略";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_details_more;
    }

}
