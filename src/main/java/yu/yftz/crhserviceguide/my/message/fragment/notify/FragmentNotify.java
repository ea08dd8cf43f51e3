/*
 * Shows a paged list of notifications in a RecyclerView and sends read-state changes back through
 * the presenter. The first page of ten is requested from onLazyLoad and arrives in showNotifies,
 * which replaces the list. Later pages are requested by a scroll listener through loadMore and
 * arrive in showMoreNotifies, which appends them. currentPage, isLoading and whether the scroll
 * listener is attached are shared between these callbacks: each delivered page advances
 * currentPage, and the listener stays attached only while pages come back full.
 */
package yu.yftz.crhserviceguide.my.message.fragment.notify;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.NotifyAdapter;
import unnamed.NotifyContract;
import unnamed.NotifyPresenterImpl;
import unnamed.DensityUtil;
import unnamed.ToastUtils;
import unnamed.LoadMoreHelper;
import unnamed.ColorDividerDecoration2;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.NotifyBean;

public class FragmentNotify extends BaseFragment<NotifyPresenterImpl> implements NotifyAdapter.NotifyReadListener, NotifyContract.NotifyView {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; it is cleared, refilled or appended in place and then
     * the adapter is notified, so this same instance must stay in use.
     */
    private ArrayList<NotifyBean.ListBean> notifyList = new ArrayList<>();
    private NotifyAdapter adapter;
    /**
     * True from a loadMore request until showMoreNotifies runs, so the burst of scroll events near
     * the bottom issues only one request at a time.
     */
    private boolean isLoading = false;
    /**
     * Next page to request; it starts at 1 and becomes 2 once the first page arrives, so the first
     * loadMore asks for page 2.
     */
    private int currentPage = 1;
    private LoadMoreHelper loadMoreView;

    @Override
    public void initViews() {
        // Injects the presenter that onLazyLoad, loadMore and onNotifyRead rely on.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration2(ContextCompat.getColor(getContext(), R.color.grey_e5),
                1));
        adapter = new NotifyAdapter(getContext(), notifyList, this);
        loadMoreView = new LoadMoreHelper(getContext(), mRecyclerView);
        // The LoadMoreHelper footer sits below the last item and is switched between its loading
        // and no-more states by the scroll listener and the page callbacks.
        adapter.setFooterView(loadMoreView.getFooterView());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview;
    }

    @Override
    public void createModule() {

    }

    @Override
    public void showToast(String string) {
        ToastUtils.show(string);
    }

    @Override
    public void showMessage(int color, String msg) {
        showToast(msg);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Asks for page 1 with a page size of 10, the same size loadMore uses and the size the
        // full-page checks compare against.
        presenter.loadNotifies(1, 10);
    }

    @Override
    public void showNotifies(NotifyBean result) {
        currentPage += 1;
        notifyList.clear();
        notifyList.addAll(result.getList());
        adapter.notifyDataSetChanged();
        // A page of 10 items (more than 9) means more may follow, so scrolling near the end
        // triggers loadMore; a page of 7 means the end was reached and the footer shows no more.
        if (result.getList().size() > 9) {
            mRecyclerView.addOnScrollListener(scrollListener);
        } else {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreView.showNoMore();
        }

    }

    @Override
    public void showMoreNotifies(NotifyBean result) {
        isLoading = false;
        currentPage += 1;
        notifyList.addAll(result.getList());
        adapter.notifyDataSetChanged();
        // A short page, e.g. 4 of 10, is taken as the last one: scrolling stops requesting pages
        // and the footer shows no more.
        if (result.getList().size() < 10) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreView.showNoMore();
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Only downward scrolls (positive dy) can trigger a load.
            if (dy > 0) {
                // A load fires when extent plus offset reaches the scroll range minus the margin
                // DensityUtil.dp2px returns for 254; e.g. range 3000, extent 1800 and a margin of
                // 508 give a threshold of 2492, so offset 500 (2300) waits and offset 700 (2500)
                // loads.
                int visibleItemCount = recyclerView.computeVerticalScrollExtent();
                int pastVisiblesItems = recyclerView.computeVerticalScrollOffset();
                int totalItemCount = recyclerView.computeVerticalScrollRange();

                // load the next page once scrolled close to the bottom
                if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - DensityUtil.dp2px(getActivity(), 254.0F))) {
                    if (null != loadMoreView) {
                        // The footer is set to loading on every qualifying scroll event, even
                        // while a request is already pending.
                        loadMoreView.showLoading();
                    }
                    loadMore();
                }
            }
        }
    };

    public void loadMore() {
        // Ignored while a request is pending; isLoading is cleared only in showMoreNotifies.
        if (!isLoading) {
            isLoading = true;
            presenter.loadMoreNotifies(currentPage, 10);
        }
    }

    @Override
    public void onNotifyRead(long notifyId, int readState) {
        // Forwards the adapter's read callback to the presenter.
        presenter.updateNotifyState(notifyId, readState);
    }
}
