/*
 * Shows interest tags in a two-column grid and opens a detail screen for the tapped tag. The
 * presenter is injected in initViews, the grid and adapter are built in initData, and tags are
 * first requested in onLazyLoad. Results return through showTags and errors through showMessage.
 * needRefresh is set after the first load and after any error, so the next time the fragment
 * becomes visible it requests the tags again. Page views go to analytics from onResume and onPause
 * under pageName.
 */
package yu.yftz.crhserviceguide.main.interest;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import unnamed.BaseFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.GridSpacingDecoration3;
import unnamed.TagViewHolder;
import unnamed.TagsContract;
import unnamed.TagsPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.details.interest.InterestDetailsActivity;

/**
 * 兴趣页面
 */

public class InterestFragment extends BaseFragment<TagsPresenter>
    implements TagsContract.View2 {
  @BindView(R.id.refresh_layout)
  PtrFrameLayout mRefreshLayout;
  @BindView(R.id.rv_interest)
  RecyclerView mRvInterest;
  /**
   * page is 1, so each load of the tags replaces the list. An empty later page or a failed
   * load-more steps it back by one.
   */
  private int page = 1;
  /**
   * When true, the next result clears it, and an error also steps page back.
   */
  private boolean loadingMore;
  private BaseRecyclerAdapter<TagsBean> adapter;

  private String pageName = "InterestFragment";
  /**
   * When true, the next visibility change reloads the tags; setUserVisibleHint consumes it.
   */
  private boolean needRefresh;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_interest;
  }

  @Override
  public void initViews() {
    createComponent().inject(this);
  }

  @Override
  public void initData() {
    mRvInterest.setHasFixedSize(true);
    // Outer-edge and top spacing are turned off, so gaps appear only between cells.
    GridSpacingDecoration3 decoration = new GridSpacingDecoration3(5);
    decoration.setIncludeEdge(false);
    decoration.setIncludeTop(false);
    mRvInterest.addItemDecoration(decoration);
    adapter = new BaseRecyclerAdapter<TagsBean>(context) {
      @Override
      public BaseViewHolder onCreateHolder(ViewGroup viewGroup, int position) {
        return new TagViewHolder(viewGroup);
      }
    };
    adapter.setOnItemClickListener(position -> openDetails(position));
    GridLayoutManager manager = new GridLayoutManager(context, 2);
    // The span lookup uses the same column count of 2 as the manager, so the two values must
    // change together.
    manager.setSpanSizeLookup(adapter.createSpanSizeLookup(2));
    mRvInterest.setLayoutManager(manager);
    mRvInterest.setAdapter(adapter);
  }

  private void openDetails(int position) {
    // Both extras come from the tapped item: its getDicValue result goes under "tag" and its
    // getDicName result under "tabName".
    startActivity(new Intent(getContext(), InterestDetailsActivity.class)
        .putExtra("tag", adapter.getItem(position).getDicValue())
        .putExtra("tabName", adapter.getItem(position).getDicName()));
  }

  @Override
  public void onLazyLoad() {
    presenter.loadTags();
    needRefresh = true;
  }

  @Override
  public void showToast(String msg) {
    ToastUtils.show(msg);
  }

  @Override
  public void showMessage(int code, String msg) {
    // Any error arms a reload for the next time the fragment is shown.
    needRefresh = true;
    if (loadingMore) {
      loadingMore = false;
      page--;
    }
    if (mRefreshLayout.isRefreshing()) mRefreshLayout.refreshComplete();
    ToastUtils.showCustom(msg, 16);
  }

  @Override
  public void showTags(List<TagsBean> datas) {
    if (page == 1) {
      adapter.clear();
    }
    // With page 3 and no data, page becomes 2 and nothing is added, so the list keeps its current
    // items.
    if (page > 1 && datas.isEmpty()) {
      page--;
    }
    adapter.addAll(datas);
    if (loadingMore) {
      loadingMore = false;
    }
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.refreshComplete();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart(pageName);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      // The reload happens only when armed, and then it is disarmed, so repeated visibility
      // changes with no error or lazy load in between make no extra requests.
      if (needRefresh) {
        presenter.loadTags();
      }
      needRefresh = false;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd(pageName);
  }
}
