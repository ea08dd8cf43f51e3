/*
 * Shows a title, an image banner built from three fixed image addresses, and a paged list of
 * strings that the presenter supplies through showNames. The list follows the same paging scheme
 * as the other list screens. page starts at 1, and loadNextPage advances it and sets loadingMore.
 * The callbacks then keep or roll back that advance. A failure during load-more pauses the
 * adapter's load-more until the error row is tapped.
 */
package yu.yftz.crhserviceguide.game.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.youth.banner.RoundedBanner;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameOnlineItemHolder;
import unnamed.GameEmptyListPresenter;
import unnamed.CityNameContract;
import unnamed.BannerImageLoader;
import unnamed.BaseViewHolder;
import unnamed.BaseRecyclerAdapter;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

/**
 * 4399在线游戏.
 */
public class OnlineGameActivity extends BaseActivity<GameEmptyListPresenter> implements CityNameContract.View2 {
  @BindView(R.id.actionbar_layout)
  ActionbarLayout mActionbarLayout;
  @BindView(R.id.banner)
  RoundedBanner mBanner;
  @BindView(R.id.recycler_view)
  RecyclerView mRvGame;

  /**
   * One-based number of the page most recently requested.
   */
  private int page = 1;
  /**
   * True only between a load-more request and its answer.
   */
  private boolean loadingMore = false;
  private BaseRecyclerAdapter<String> adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_online_game;
  }

  @Override
  public void initViews() {
    createComponent().inject(this);
  }

  @Override
  public void initData() {
    mActionbarLayout.setTitle("4399在线游戏");

    // The banner images are fixed in code here; the presenter supplies only the list below the
    // banner.
    List<String> images = new ArrayList<>();
    images.add("http://d.hiphotos.baidu.com/image/pic/item/32fa828ba61ea8d3f622db539a0a304e251f5860.jpg");
    images.add("http://b.hiphotos.baidu.com/image/pic/item/b17eca8065380cd748e014b2ac44ad34588281f7.jpg");
    images.add("http://e.hiphotos.baidu.com/image/pic/item/562c11dfa9ec8a13aff433b3fa03918fa1ecc0f3.jpg");
    mBanner.setImages(images).setImageLoader(new BannerImageLoader());
    // start is called only after both the image list and the image loader are set on the banner.
    mBanner.start();

    mRvGame.setHasFixedSize(true);
    mRvGame.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    adapter = new BaseRecyclerAdapter<String>(activity) {
      @Override
      public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int type) {
        return new GameOnlineItemHolder(parent);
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
    mRvGame.setAdapter(adapter);

    // The first request always asks for page 1. Its answer, or its failure, reaches showNames or
    // showMessage.
    presenter.loadEmptyList(page);
  }

  /**
   * Advances page and marks loadingMore before requesting, so the callbacks know whether to keep
   * the advance or undo it.
   */
  private void loadNextPage() {
    ++page;
    loadingMore = true;
    presenter.loadEmptyList(page);
  }

  @Override
  public void showNames(List<String> items) {
    // A first-page answer replaces the list contents.
    if (page == 1) {
      adapter.clear();
    }
    // An empty later page is rolled back. For example, if page 4 is empty, page returns to 3 and
    // the next load-more requests 4 again.
    if (page > 1 && items.isEmpty()) --page;
    adapter.addAll(items);
    if (loadingMore) loadingMore = false;
  }

  @Override
  public void showMessage(int type, String msg) {
    // A failed load-more undoes its increment and pauses load-more until the error row is tapped.
    // A failed first load only shows the toast.
    if (loadingMore) {
      --page;
      loadingMore = false;
      adapter.pauseLoadMore();
    }
    showToast(msg);
  }
}
