/*
 * Lists the followers of the user whose id comes in the "id" extra, page by page. initData sets up
 * the list, its divider, an adapter with no click listener and a load-more footer, then requests
 * the first page. showFans replaces the items with that page. showMoreFans appends later pages,
 * which loadNextPage fetches when the scroll listener sees the bottom approaching. The page and
 * loading fields carry the paging state between these calls.
 */
package yu.yftz.crhserviceguide.my.my.personal.fans;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorDividerDecoration2;
import unnamed.DensityUtil;
import unnamed.FansAdapter;
import unnamed.FansContract;
import unnamed.FansPresenter;
import unnamed.LoadMoreHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.HisFansBean;

public class FansActivity extends RxBlackActionbarActivity<FansPresenter> implements FansContract.View2 {

  @BindView(R.id.fans_list)
  RecyclerView mRecyclerView;
  private ArrayList<HisFansBean.ListBean> items = new ArrayList<>();
  private FansAdapter adapter;
  /**
   * Incremented after every delivered page, starting from 1; after the first load it is 2, so
   * loadFansPage asks for the page after the one shown.
   */
  private int page = 1;
  /**
   * Guards loadNextPage: true from the request until showMoreFans delivers the result.
   */
  private boolean loading = false;
  private long userId;
  private LoadMoreHelper loadMoreHelper;

  @Override
  public int getLayoutId() {
    return R.layout.activity_fans;
  }

  @Override
  public void initViews() {
    createComponent().inject(this);
  }

  @Override
  public void initData() {
    userId = getIntent().getLongExtra("id", 0);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.addItemDecoration(new ColorDividerDecoration2(R.color.grey_e5, 1));
    adapter = new FansAdapter(this, items, null);
    loadMoreHelper = new LoadMoreHelper(this, mRecyclerView);
    adapter.setFooterView(loadMoreHelper.getFooterView());
    mRecyclerView.setAdapter(adapter);
    presenter.loadFans(userId);
  }

  @Override
  public void showToast(String s) {
    ToastUtils.show(s);
  }

  @Override
  public void showMessage(int code, String message) {
    showToast(message);
  }

  @Override
  public String getTitleText() {
    return "他的粉丝";
  }

  @Override
  public void showFans(List<HisFansBean.ListBean> datas) {
    page++;
    items.clear();
    items.addAll(datas);
    adapter.notifyDataSetChanged();
    // Fewer than 20 entries on the first page means there is nothing more to fetch, so the
    // listener is removed and the footer shows the end of the list.
    if (datas.size() >= 20) {
      mRecyclerView.addOnScrollListener(scrollListener);
    } else {
      mRecyclerView.removeOnScrollListener(scrollListener);
      loadMoreHelper.showNoMoreData();
    }
  }

  @Override
  public void showMoreFans(List<HisFansBean.ListBean> datas) {
    loading = false;
    page++;
    items.addAll(datas);
    adapter.notifyDataSetChanged();
    // An empty page ends paging by removing the scroll listener.
    if (datas.size() == 0) {
      mRecyclerView.removeOnScrollListener(scrollListener);
      loadMoreHelper.showNoMoreData();
    }
  }

  public void loadNextPage() {
    if (!loading) {
      loading = true;
      presenter.loadFansPage(page, userId);
    }
  }

  // Loads the next page once scrolled down near the bottom of the list
  private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // dy > 0 limits this to downward scrolls; the condition holds once the visible bottom
      // (extent plus offset) is within 254dp of the content's total height.
      if (dy > 0 && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
              >= recyclerView.computeVerticalScrollRange() - DensityUtil.dp2px(FansActivity.this, 254.0F)) {
        if (loadMoreHelper != null) {
          loadMoreHelper.showLoading();
        }
        loadNextPage();
      }
    }
  };
}
