/*
 * Shows games in a two-column grid, one page at a time, from callbacks of the injected presenter.
 * onLazyLoad starts again at page 1; showGames replaces the list, and showMoreGames appends to it.
 * A scroll listener asks for the next page once the list reaches its bottom. The loading flag
 * blocks a second request while one is pending, and page moves forward on each successful
 * callback. The callbacks use the adapter and the footer helper that initData creates.
 */
package yu.yftz.crhserviceguide.main.game;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.GameListAdapter;
import unnamed.GameListContract2;
import unnamed.GameListPresenter2;
import unnamed.LoadMoreHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.main.home.MainActivity;
import yu.yftz.crhserviceguide.widght.SwiperRecyclerView;

public class GameFragment extends BaseFragment<GameListPresenter2>  implements GameListAdapter.GameClickListener,GameListContract2.GameListViewContract{

    @BindView(R.id.fragment_visit_recyclerview)
    SwiperRecyclerView mRecyclerView;
    private GameListAdapter adapter;
    private GridLayoutManager layoutManager;
    private int page;
    private ArrayList<Object> items = new ArrayList<>();
    private boolean loading;
    private boolean refreshing;
    private LoadMoreHelper pagingHelper;
    // Asks for the next page once a scroll down reaches the end of the list.
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // dy > 0 means a downward scroll, and canScrollVertically(1) being false means nothing
            // is left below, so a request goes out only at the bottom and only when none is
            // pending.
            if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                loading = true;
                pagingHelper.showLoading();
                // page was already advanced by the last show callback, so this asks for the
                // following page.
                presenter.loadGameList(page);
            }
        }
    };

    @Override
    public void onLazyLoad() {
        if (presenter != null) {
            /* 重新加载第一页 */
            items.clear();
            // showGames will bump this to 2, so the first scroll request asks for page 2.
            page = 1;
            presenter.loadGameList(page);
        }
    }

    @Override public void initViews() {
        createComponent().inject(this);
    }


    @Override public void initData() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 always takes the full row.
                int type = adapter.getItemViewType(position);
                if(type==1) {
                    return 2;
                }
                // The layout repeats every 10 positions: remainders 1–4, 6 and 7 take one column,
                // and 0, 5, 8 and 9 take the full row; e.g. position 13 gives 3 and takes one
                // column, while position 15 gives 5 and takes the full row.
                int pos = position%10;
                if(pos<5&&pos>0||pos==6||pos==7) {
                    return 1;
                }
                return 2;
            }
        });
        adapter = new GameListAdapter(getActivity(), items, this);
        pagingHelper = new LoadMoreHelper(getContext(), mRecyclerView);
        View footerView = pagingHelper.getFooterView();
        adapter.setFooterView(footerView);
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_visit;
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showGames(ArrayList<Object> gymList) {
        loading = false;
        if (refreshing) {
            refreshing = false;
            ((MainActivity)getActivity()).finishRefresh();
        }
        page++;
        // The first page replaces whatever is shown rather than adding to it.
        if(items.size()>0) {
            items.clear();
        }
        items.addAll(gymList);
        adapter.notifyDataSetChanged();
        // A page of nine or more items keeps paging on; a shorter page is treated as the last, so
        // the listener is removed and the footer shows that nothing more is coming.
        if (gymList.size() >= 9) {
            mRecyclerView.addOnScrollListener(scrollListener);
        } else {
            mRecyclerView.removeOnScrollListener(scrollListener);
            pagingHelper.showNoMore();
        }

    }

    @Override
    public void showMoreGames(ArrayList<Object> gymList) {
        loading = false;
        page++;
        items.addAll(gymList);
        adapter.notifyDataSetChanged();
        // Here paging stops only on an empty page.
        if (gymList.size() == 0) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            pagingHelper.showNoMore();
        }


    }

    @Override
    public void showMessage(int code, String message) {
        // Clearing loading on error lets a later scroll retry the same page, since page was not
        // advanced.
        loading = false;
        pagingHelper.hideLoading();
        if(refreshing) {
            refreshing = false;
            ((MainActivity)getActivity()).finishRefresh();
        }
        ToastUtils.show(message);
    }
}
