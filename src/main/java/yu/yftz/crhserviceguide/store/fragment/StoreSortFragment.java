/*
 * Shows a four-column grid of store categories, filled from the presenter's buildSortList when
 * loadData runs. Tapping a cell opens GoodsListActivity with that cell's position. Errors are
 * shown as toasts, and page-view analytics are reported in onResume and onPause.
 */
package yu.yftz.crhserviceguide.store.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;

import unnamed.BaseLazyFragment;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.GameSortItemHolder;
import unnamed.GameSortProvider;
import unnamed.GameSortView;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.GameSortBean;
import yu.yftz.crhserviceguide.store.activity.GoodsListActivity;

public class StoreSortFragment extends BaseLazyFragment<GameSortProvider> implements GameSortView {
    public static StoreSortFragment newInstance() {
        return new StoreSortFragment();
    }

    @BindView(R.id.rv_sort)
    RecyclerView mRvSort;

    private final String tag = StoreSortFragment.class.getSimpleName();
    private BaseRecyclerAdapter<GameSortBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_sort;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    public static StoreSortFragment createModule(){
        return new StoreSortFragment();
    }

    @Override
    public void loadData() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),4);
        // The adapter is filled from the list that buildSortList returns.
        adapter = new BaseRecyclerAdapter<GameSortBean>(context,presenter.buildSortList()){
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new GameSortItemHolder(parent);
            }
        };
        adapter.setOnItemClickListener((position) -> {openGoodsList(position);});
        // The adapter decides how many of the 4 columns each item spans.
        layoutManager.setSpanSizeLookup(adapter.createSpanSizeLookup(4));
        mRvSort.setLayoutManager(layoutManager);
        mRvSort.setAdapter(adapter);
        presenter.buildSortList();
    }

    private void openGoodsList(int position) {
        // Passes the adapter position rather than an item id, so GoodsListActivity receives the
        // index in buildSortList's order.
        GoodsListActivity.start(context,position);
    }

    @Override
    public void showToast(String txt) {
         ToastUtils.show(txt);
    }

    @Override
    public void showMessage(int code,String message) {
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }
}
