/*
 * Lists product search results for a title in a vertical list with dividers and loads further
 * results as the user scrolls to the bottom. Requests go through a single params map holding page,
 * size and title, which initData builds and every presenter call receives. showProduces replaces
 * the list with the first batch and showMoreProduces appends later ones. Both advance page and
 * write it back into params, so the next loadMore asks for the following page.
 */
package yu.yftz.crhserviceguide.search.more.produce;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ColorDividerDecoration;
import unnamed.FreelyTravelAdapter;
import unnamed.LoadMoreHelper;
import unnamed.SearchProduceMoreContract;
import unnamed.SearchProduceMorePresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;

public class SearchProduceMoreActivity extends RxBlackActionbarActivity<SearchProduceMorePresenter>
        implements SearchProduceMoreContract.View {

    @BindView(R.id.interest_details_more_list)
    RecyclerView mRecyclerView;

    /**
     * Mirrors the page value in params; the two show callbacks keep the two in step.
     */
    private int page = 1;

    private FreelyTravelAdapter adapter;
    private LoadMoreHelper loadMoreHelper;
    private ArrayList<TravelFreelyBean.ListBean> items = new ArrayList<>();

    private String title = "";

    /**
     * Request parameters shared by searchProduces and loadMoreProduces. The same map is changed in
     * place, so each call sends whichever page was stored last.
     */
    private Map<String, Object> params;

    @Override
    public void initViews() {
        this.createComponent().inject(this);
    }

    @Override
    public void initData() {
        title = getIntent().getExtras().getString("title");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(this,
                LinearLayoutManager.VERTICAL, 0, 10,
                ContextCompat.getColor(this, R.color.base_black)));
        adapter = new FreelyTravelAdapter(this, items);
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
                    if (loadMoreHelper != null) {
                        loadMoreHelper.startLoading();
                    }

                    SearchProduceMoreActivity.this.loadMore();
                }
            }
        });

        params = new HashMap<>();
        params.put("page", 1);
        // The size entry stays 10 for every request; only page changes.
        params.put("size", 10);
        params.put("title", title);

        presenter.searchProduces(params);
    }

    public void loadMore() {
        // Hides the footer after a fixed one-second delay, independent of when showMoreProduces
        // runs.
        loadMoreHelper.getView().postDelayed(() -> finishLoading(), 1000);
        presenter.loadMoreProduces(params);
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
    public void showProduces(TravelFreelyBean travelFreelyBean) {
        page++;
        // Keeps params in step: after the first batch page is 2, so the next loadMore sends page 2
        // with size 10.
        params.put("page", page);
        items.clear();
        // The batch replaces whatever was shown, so running the first search again does not
        // duplicate entries.
        items.addAll(travelFreelyBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMoreProduces(TravelFreelyBean travelFreelyBean) {
        page++;
        params.put("page", page);
        items.addAll(travelFreelyBean.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleText() {
        return "产品";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_details_more;
    }
}
