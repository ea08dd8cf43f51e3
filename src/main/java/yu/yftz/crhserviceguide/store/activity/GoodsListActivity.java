/*
 * Lists products for one sort category with paging and opens the detail screen for a tapped item.
 * The category index arrives as a string id extra, picks the title from the game_sort array and
 * goes with each loadGoodsList request. page and loadingMore are shared between loadNextPage and
 * the two callbacks: an empty or failed next page steps page back so the same page is requested
 * again.
 */
package yu.yftz.crhserviceguide.store.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindView;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.GameInterestViewHolder;
import unnamed.GameListContract3;
import unnamed.GoodsListPresenter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class GoodsListActivity extends BaseActivity<GoodsListPresenter> implements GameListContract3.View2 {

    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindArray(R.array.game_sort)
    String[] mGameSortRes;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_list;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    private String sortId;
    private BaseRecyclerAdapter<GameInfoBean> adapter;
    private int page = 1;
    private boolean loadingMore = false;

    /**
     * The int id is sent as a string; initData parses it back with Integer.valueOf.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra("id", id + "");
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        sortId = getIntent().getStringExtra("id");
        // The id must be a decimal index inside the game_sort array; a non-number throws
        // NumberFormatException and an index out of range throws ArrayIndexOutOfBoundsException.
        mActionbarLayout.setTitle(mGameSortRes[Integer.valueOf(sortId)]);
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<GameInfoBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameInterestViewHolder(parent);
            }
        };
        adapter.setLoadMoreView(R.layout.layout_network_load_more, this::loadNextPage);
        adapter.setNoMoreView(R.layout.layout_network_no_more);
        adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeLoadMore();
            }
        });
        // A tap opens GoodsDetailActivity with the tapped item's id.
        adapter.setOnItemClickListener((position -> goToDetail(position)));
        mRvList.setAdapter(adapter);
        presenter.loadGoodsList(page, sortId);
    }

    private void loadNextPage() {
        page = page + 1;
        loadingMore = true;
        presenter.loadGoodsList(page, sortId);
    }

    private void goToDetail(int position) {
        GoodsDetailActivity.start(activity, adapter.getItem(position).getId());
    }

    @Override
    public void showGameList(List<GameInfoBean> list) {
        // Page 1 replaces the list contents; later pages append.
        if (page == 1) {
            adapter.clear();
        }
        // An empty later page steps page back, e.g. from 4 to 3, so the next load-more requests
        // page 4 again.
        if (page > 1 && list.isEmpty()) {
            page--;
        }
        adapter.addAll(list);
        if (loadingMore) {
            loadingMore = false;
        }
    }

    @Override
    public void showMessage(int code, String msg) {
        // Only a failed next-page load steps page back and pauses load-more; the error view's
        // click then resumes it.
        if (loadingMore) {
            page--;
            loadingMore = false;
            adapter.pauseLoadMore();
        }
        showToast(msg);
    }

}
