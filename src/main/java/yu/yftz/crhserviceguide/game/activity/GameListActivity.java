/*
 * Shows a paged list of games for one category, whose numeric id arrives through the launching
 * intent. The id picks the screen title from a string array and is sent with every page request to
 * the presenter. The presenter answers through showGames with items or showMessage with an error.
 * page and loadingMore track paging: load-more advances the page, and the two callbacks either
 * keep that advance or roll it back so the same page is asked for again.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindArray;
import butterknife.BindView;

import java.util.List;

import unnamed.GameInterestItemHolder;
import unnamed.GameListPresenter;
import unnamed.GameListContract;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.GameInfoBean;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

/**
 * 游戏分类.
 */
public class GameListActivity extends BaseActivity<GameListPresenter> implements GameListContract.View {
  @BindView(R.id.actionbar_layout)
  ActionbarLayout mActionbarLayout;
  @BindView(R.id.rv_list)
  RecyclerView mRvList;
  @BindArray(R.array.game_sort)
  String[] mGameSortRes;

  /**
   * One-based number of the page most recently requested.
   */
  private int page = 1;
  /**
   * True only between a load-more request and its answer. This lets showMessage tell a failed next
   * page apart from a failed first load.
   */
  private boolean loadingMore = false;
  private String sortId;
  private BaseRecyclerAdapter<GameInfoBean> adapter;

  /**
   * The int id is stored as a string extra, so initData reads it with getStringExtra and parses it
   * back.
   */
  public static void start(Context context, int sortId) {
    Intent intent = new Intent(context, GameListActivity.class);
    intent.putExtra("id", "" + sortId);
    context.startActivity(intent);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_game_list;
  }

  @Override
  public void initViews() {
    createComponent().inject(this);
  }

  @Override
  public void initData() {
    sortId = getIntent().getStringExtra("id");
    // Ids are one-based: for example, id 3 selects element 2 of game_sort. An id below 1 or above
    // the array length throws here.
    mActionbarLayout.setTitle(mGameSortRes[Integer.valueOf(sortId) - 1]);

    mRvList.setHasFixedSize(true);
    mRvList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    adapter = new BaseRecyclerAdapter<GameInfoBean>(activity) {
      @Override
      public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        return new GameInterestItemHolder(parent);
      }
    };
    // Reaching the load-more row calls loadNextPage, which is the only place the page number
    // advances.
    adapter.setLoadMoreView(R.layout.layout_network_load_more, this::loadNextPage);
    adapter.setNoMoreView(R.layout.layout_network_no_more);
    adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
      @Override
      public void onErrorShow() {
      }

      @Override
      public void onErrorClick() {
        // Tapping the error row resumes load-more. Because showMessage already rolled page back,
        // the next loadNextPage asks again for the page that failed.
        adapter.resumeLoadMore();
      }
    });
    adapter.setOnItemClickListener(position -> {
      openDetail(position);
    });
    mRvList.setAdapter(adapter);

    presenter.loadGameList(page, sortId);
  }

  private void loadNextPage() {
    ++page;
    loadingMore = true;
    presenter.loadGameList(page, sortId);
  }

  private void openDetail(int position) {
    GameDetailActivity.start(activity, adapter.getItem(position).getId());
  }

  @Override
  public void showGames(List<GameInfoBean> items) {
    // A first-page answer replaces the list contents instead of appending to them.
    if (page == 1) {
      adapter.clear();
    }
    // An empty later page is rolled back. For example, if page 3 comes back empty, page returns to
    // 2 and the next load-more asks for 3 again.
    if (page > 1 && items.isEmpty()) --page;
    adapter.addAll(items);
    if (loadingMore) loadingMore = false;
  }

  @Override
  public void showMessage(int type, String msg) {
    // A failed load-more undoes its page increment and pauses load-more. A failed first load
    // leaves page at 1 and only shows the toast.
    if (loadingMore) {
      --page;
      loadingMore = false;
      adapter.pauseLoadMore();
    }
    showToast(msg);
  }
}
