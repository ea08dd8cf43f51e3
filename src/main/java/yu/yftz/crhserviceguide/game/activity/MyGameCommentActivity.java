/*
 * Lists the user's own game comments page by page under a fixed title. initData builds the list
 * with its load-more, no-more and error rows, then asks the presenter for page 1. The presenter
 * answers through showComments with items or showMessage with an error. page and loadingMore work
 * together so that an empty or failed later page is rolled back and requested again on the next
 * load-more.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import java.util.List;

import unnamed.GameCommentViewHolder;
import unnamed.MyGameCommentPresenter;
import unnamed.GroupCommentContract;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.GameCommentBean;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

/**
 * 我的游戏评价.
 */
public class MyGameCommentActivity extends BaseActivity<MyGameCommentPresenter> implements GroupCommentContract.View2 {
  @BindView(R.id.actionbar_layout)
  ActionbarLayout mActionbarLayout;
  @BindView(R.id.rv_comments)
  RecyclerView mRvComments;

  /**
   * One-based number of the page most recently requested.
   */
  private int page = 1;
  /**
   * True only while a load-more request is waiting for its answer.
   */
  private boolean loadingMore = false;
  private BaseRecyclerAdapter<GameCommentBean> adapter;

  public static void start(Context context) {
    context.startActivity(new Intent(context, MyGameCommentActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_game_comment;
  }

  @Override
  public void initViews() {
    createComponent().inject(this);
  }

  @Override
  public void initData() {
    mActionbarLayout.setTitle("我的评价");

    mRvComments.setHasFixedSize(true);
    mRvComments.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    adapter = new BaseRecyclerAdapter<GameCommentBean>(activity) {
      @Override
      public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        return new GameCommentViewHolder(parent);
      }
    };
    adapter.setLoadMoreView(R.layout.layout_network_load_more, this::loadNextPage);
    adapter.setNoMoreView(R.layout.layout_network_no_more);
    // Tapping the error row resumes load-more. Since showMessage rolled page back, the next
    // loadNextPage requests the failed page again.
    adapter.setErrorView(R.layout.layout_network_error, new BaseRecyclerAdapter.ErrorListener() {
      @Override
      public void onErrorShow() {
      }

      @Override
      public void onErrorClick() {
        adapter.resumeLoadMore();
      }
    });
    mRvComments.setAdapter(adapter);

    presenter.loadMyComments(page);
  }

  /**
   * loadingMore is set before the request, so a failure reported to showMessage is known to belong
   * to this page.
   */
  private void loadNextPage() {
    ++page;
    loadingMore = true;
    presenter.loadMyComments(page);
  }

  @Override
  public void showComments(List<GameCommentBean> items) {
    // A first-page answer replaces whatever the list held before.
    if (page == 1) {
      adapter.clear();
    }
    // An empty later page is undone. For example, if page 2 is empty, page goes back to 1 and the
    // next load-more requests 2 again.
    if (page > 1 && items.isEmpty()) --page;
    adapter.addAll(items);
    if (loadingMore) loadingMore = false;
  }

  @Override
  public void showMessage(int type, String msg) {
    // Only a failed load-more rolls page back and pauses load-more; a failed first load just shows
    // the message.
    if (loadingMore) {
      --page;
      loadingMore = false;
      adapter.pauseLoadMore();
    }
    showToast(msg);
  }
}
