/*
 * Shows a paged two-column grid of visit entries with pull-to-refresh, load-more paging and follow
 * toggles. A first load or a refresh clears the list and asks the presenter for page 1.
 * showVisitList replaces the list with the reply, and appendVisitList adds the later pages that
 * scrollListener requests. The scroll listener, the refresh handler and these callbacks share
 * page, loading and refreshEnabled; loading blocks overlapping page requests until a reply or an
 * error arrives.
 */
package yu.yftz.crhserviceguide.main.visit.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.LoadMoreHelper;
import in.srain.cube.views.ptr.PtrHandler;
import unnamed.ToastUtils;
import unnamed.VisitContract;
import unnamed.VisitListAdapter;
import unnamed.VisitPresenterImpl;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.VisitListBean;
import yu.yftz.crhserviceguide.widght.MPtrFrameLayout;
import yu.yftz.crhserviceguide.widght.SwiperRecyclerView;

public class VisitFragment extends BaseFragment<VisitPresenterImpl> implements VisitListAdapter.FollowClickListener, VisitContract.VisitView {
    @BindView(R.id.fragment_visit_recyclerview)
    SwiperRecyclerView mRecyclerView;
    @BindView(R.id.fragment_visit_refresh)
    MPtrFrameLayout mSuperSwipeRefreshLayout;

    private VisitListAdapter visitAdapter;
    private LoadMoreHelper loadMoreHelper;
    // Asks for the next page once a scroll down reaches the end of the list; the pull only starts
    // while the list is at its top.
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Pull-to-refresh is allowed only while the list cannot scroll further up;
            // checkCanDoRefresh returns this flag.
            refreshEnabled = !recyclerView.canScrollVertically(-1);
            // Fires only on a downward scroll that reaches the bottom with no request in flight;
            // loading stays true until appendVisitList or showMessage resets it.
            if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                loading = true;
                loadMoreHelper.showLoading();
                presenter.loadVisitList(page);
            }
        }
    };
    /**
     * Next page to request: set to 1 before a fresh load and increased after each reply, so once
     * page 1 arrives it is 2.
     */
    private int page;//请求页码
    private boolean loading;
    private ArrayList<Object> visitList = new ArrayList<>();
    private boolean refreshEnabled = true;
    private GridLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_visit;
    }

    @Override
    public void onLazyLoad() {
        // Skipped until the presenter is injected; visitAdapter can still be null here, before
        // initData has created it.
        if(presenter!=null) {
            visitList.clear();
            if (visitAdapter != null) visitAdapter.notifyDataSetChanged();
            page = 1;
            presenter.loadVisitList(page);
        }
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {

        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(layoutManager);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                int viewType = visitAdapter.getItemViewType(position);

                // Items of viewType 1 always take both columns. Other items follow a repeating
                // pattern of ten positions: position 13 gives 3 and takes one column, while
                // position 15 gives 5 and takes both; positions ending in 0, 5, 8 or 9 are full
                // width.
                int type = position%10;
                if (viewType == 1) { //独占一行
                    return 2;
                }else{
                    //每10项中第1-4、6、7项占半行，其余占整行
                    if((type < 5 && type > 0 )||type==6||type==7  ){
                        return 1;
                    }else{
                        return 2;
                    }
                }
            }
        });
        // The span lookup above reads visitAdapter, which is created here before it is attached,
        // so layout passes find it set.
        visitAdapter = new VisitListAdapter(getActivity(),visitList,this);
        loadMoreHelper = new LoadMoreHelper(getContext(), mRecyclerView);
        visitAdapter.setFooterView(loadMoreHelper.getLoadMoreView());
        mRecyclerView.setAdapter(visitAdapter);

        setupRefreshHeader(mSuperSwipeRefreshLayout);
        mSuperSwipeRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh( final PtrFrameLayout frame, final View content, final View header) {
                return refreshEnabled;
            }

            @Override
            public void onRefreshBegin( final PtrFrameLayout frame) {
                loading = false;
                page = 1;
                // Requests page 1 again; the refresh spinner is stopped in showVisitList or
                // showMessage.
                onLazyLoad();

            }
        });
    }

    @Override
    public void showVisitList(ArrayList<Object> visitListBeans) {
        loading = false;
        if(mSuperSwipeRefreshLayout!=null)
            mSuperSwipeRefreshLayout.refreshComplete();
        page++;
        if (visitList.size() > 0) {
            visitList.clear();
        }
        visitList.addAll(visitListBeans);
        visitAdapter.notifyDataSetChanged();

        // Nine or more items are taken to mean more pages may follow. The listener is removed
        // before it is added so it is never registered twice; fewer than nine ends paging and
        // switches the footer to its no-more state.
        if (visitListBeans.size() >= 9) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            mRecyclerView.addOnScrollListener(scrollListener);
        } else {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.setNoMore();
        }
    }

    @Override
    public void appendVisitList(ArrayList<Object> visitListBeans) {
        loading = false;
        // page advances even on an empty reply, and an empty reply ends paging by detaching the
        // scroll listener.
        page++;
        visitList.addAll(visitListBeans);
        visitAdapter.notifyDataSetChanged();

        if (visitListBeans.size() == 0) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.setNoMore();
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showFollowState(boolean isFollow) {
        if(isFollow){
            ToastUtils.show("关注成功");
        }else{
            ToastUtils.show("取消关注");
        }
    }

    @Override
    public void showMessage(int errCode, String msg) {
        // Clearing loading lets the next scroll to the bottom retry the failed page.
        loading = false;
        if (mSuperSwipeRefreshLayout.isRefreshing()) {
            mSuperSwipeRefreshLayout.refreshComplete();
        }
        ToastUtils.show(msg);
    }

    @Override
    public void onFollowClick(int position) {
        // Assumes the item at position is a VisitListBean.ListBean. The flag is flipped locally at
        // once, and the old value decides whether the presenter unfollows or follows.
        VisitListBean.ListBean listBean = (VisitListBean.ListBean)visitList.get(position);
        boolean isOld = listBean.isFollowFlag();
        listBean.setFollowFlag(!isOld);
        if(isOld){
            presenter.removeFollow(listBean.getUserId());
        }else{
            presenter.addFollow(listBean.getUserId());
        }
    }
}
