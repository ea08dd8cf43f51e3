/*
 * Shows a paged list of the users followed by the user whose id arrives in the "id" extra.
 * initData wires the list, adapter and load-more footer, then asks the presenter for the first
 * page, which returns through showFans and replaces the items. The scroll listener later calls
 * loadNextPage, and those pages arrive in showMoreFans and are appended. The page and loading
 * fields carry the paging state between these callbacks, so only one page request is outstanding
 * at a time.
 */
package yu.yftz.crhserviceguide.my.my.personal.atten;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.ColorDividerDecoration2;
import unnamed.FansAdapter;
import unnamed.HisFansContract;
import unnamed.HisFansPresenterImpl;
import unnamed.LoadMoreHelper;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.HisFansBean;

public class AttentionActivity extends RxBlackActionbarActivity<HisFansPresenterImpl> implements HisFansContract.HisFansView, FansAdapter.FanClickListener {

    @BindView(R.id.attent_list)
    RecyclerView mRecyclerView;
    private ArrayList<HisFansBean.ListBean> items = new ArrayList<>();
    private FansAdapter adapter;
    /**
     * Next page number to request; the first load bumps it from 1 to 2, so the first
     * scroll-triggered request asks for page 2.
     */
    private int page = 1;
    /**
     * Set when a page request is sent and cleared only in showMoreFans, so repeated scroll events
     * don't send duplicate requests.
     */
    private boolean loading = false;
    private long userId;
    private LoadMoreHelper loadMoreHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // Falls back to 0 when the extra is missing.
        userId = getIntent().getLongExtra("id", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration2(R.color.grey_e5, 1));
        adapter = new FansAdapter(this, items, this);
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
        return "他关注的人";
    }

    public void loadNextPage() {
        if (!loading) {
            loading = true;
            presenter.loadMoreFans(page, userId);
        }
    }

    @Override
    public void showFans(List<HisFansBean.ListBean> resp) {
        page++;
        items.clear();
        items.addAll(resp);
        adapter.notifyDataSetChanged();
        // A first page of 20 or more entries may have more after it, so scrolling is enabled; a
        // shorter one means the list is complete.
        if (resp.size() >= 20) {
            mRecyclerView.addOnScrollListener(scrollListener);
        } else {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.showNoMoreData();
        }
    }

    @Override
    public void showMoreFans(List<HisFansBean.ListBean> resp) {
        loading = false;
        page++;
        items.addAll(resp);
        adapter.notifyDataSetChanged();
        // Only an empty page ends paging; a short non-empty page keeps the listener active.
        if (resp.size() == 0) {
            mRecyclerView.removeOnScrollListener(scrollListener);
            loadMoreHelper.showNoMoreData();
        }
    }

    // Loads the next page once scrolled down near the bottom of the list
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Fires when scrolling down within 254dp of the bottom: with a 3000px range and 254dp
            // being 762px at density 3, it triggers once extent plus offset reaches 2238px.
            if (dy > 0 && recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                    >= recyclerView.computeVerticalScrollRange() - DensityUtil.dp2px(AttentionActivity.this, 254.0F)) {
                if (loadMoreHelper != null) {
                    loadMoreHelper.showLoading();
                }
                loadNextPage();
            }
        }
    };
}
