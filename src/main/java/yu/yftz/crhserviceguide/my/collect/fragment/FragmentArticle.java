/*
 * Shows a collection list as a vertical list with thin dividers and handles multi-select deletion
 * of its entries; the activity drives this page directly through updateStateLayout. onLazyLoad
 * requests the list from the presenter, which replies through showCollectList and
 * showDeleteResult. Every click changes three selection records together: selectedIds,
 * selectedPositions and each item's delete flag. showDeleteResult removes the flagged rows. The
 * state bar follows MyCollectActivity.editMode, which onResume applies again.
 */
package yu.yftz.crhserviceguide.my.collect.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment;
import unnamed.CollectArticleAdapter;
import unnamed.CollectContract;
import unnamed.CollectPresenter;
import unnamed.ColorDividerDecoration;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookBean;
import yu.yftz.crhserviceguide.my.collect.MyCollectActivity;

public class FragmentArticle extends BaseFragment<CollectPresenter> implements CollectArticleAdapter.CollectItemListener, CollectContract.CollectView {

    @BindView(R.id.fragment_my_collect_recyclerview)
    RecyclerView mRecyclerView;
    private CollectArticleAdapter adapter;
    /**
     * List handed to the adapter in initData; every change to it is followed by a notify call.
     */
    private ArrayList<BookBean.ListBean> items = new ArrayList<>();

    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;
    @BindView(R.id.state_layout)
    RelativeLayout mStateLayout;
    @BindView(R.id.selecte_all)
    TextView mSelectAll;
    /**
     * Ids sent to deleteCollect, in the order the entries were selected.
     */
    private List<Long> selectedIds = new ArrayList<>();
    /**
     * Positions mapped to themselves and passed with the ids to deleteCollect. The map the
     * presenter returns is compared in size with items in showDeleteResult.
     */
    private Map<Integer, Integer> selectedPositions = new HashMap<>();
    @BindView(R.id.collect_img)
    LinearLayout mEmptyView;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getContext(), 1, 0, 1.0F, ContextCompat.getColor(getContext(), R.color.grey_e5)));
        adapter = new CollectArticleAdapter(getContext(), items, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Arguments are 1, 1 and 50; the video fragment differs only in passing 0 first.
        presenter.loadCollectList(1, 1, 50);
    }

    /**
     * Called by the activity on every toggle and by onResume. A null adapter means initData has
     * not run yet, so there is nothing to show. The full notify lets every row rebind for the new
     * mode.
     */
    public void updateStateLayout(boolean isEdit) {
        if (adapter == null) {
            return;
        }
        if (isEdit) {
            if (mStateLayout != null) {
                mStateLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (mStateLayout != null) {
                mStateLayout.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity's static flag may have changed while this fragment was paused.
        updateStateLayout(MyCollectActivity.editMode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }


    @Override
    public void showCollectList(BookBean appointList) {
        // The old entries, with their delete flags, are discarded. The empty view appears only for
        // a zero-length response.
        items.clear();
        items.addAll(appointList.getList());
        adapter.notifyDataSetChanged();
        if (items.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showDeleteResult(Map<Integer, Integer> positions) {
        // Equal counts (3 items and 3 positions, say) mean everything was deleted, so the list is
        // cleared. Otherwise rows are removed from the end backwards so that earlier indices stay
        // valid; for example, flags at 0 and 2 out of 4 remove index 2 and then index 0, leaving
        // old rows 1 and 3.
        ToastUtils.show("删除成功");
        //删除所有类目
        if (items.size() == positions.size()) {
            items.clear();
        } else {
            for (int i = items.size() - 1; i >= 0; i--) {
                if(items.get(i).isDeleteFlag()){
                    items.remove(i);
                }
            }
        }
        // The selection records are emptied before the adapter rebinds the shorter list.
        selectedIds.clear();
        selectedPositions.clear();
        adapter.notifyDataSetChanged();
        mDeleteBtn.setVisibility(View.GONE);
        mSelectAll.setText("全选");
        //判断空白页面
        if (items.size()>0){
            mEmptyView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles one entry in all three selection records. The delete button shows while anything is
     * selected, and the label reads 清空 once everything is. For example, with 2 items the first tap
     * gives 1 of 2 (全选) and the second gives 2 of 2 (清空).
     */
    @Override
    public void onItemClick(int position) {
        long bookId = items.get(position).getId();
        if (selectedIds.contains(bookId)) {
            // bookId is a long, which cannot narrow to the int index overload, so this boxes the
            // id and removes it by value.
            selectedIds.remove(bookId);
            selectedPositions.remove(position);
            items.get(position).setDeleteFlag(false);
        } else {
            selectedIds.add(bookId);
            selectedPositions.put(position, position);
            items.get(position).setDeleteFlag(true);
        }
        if (selectedIds.size() > 0) {
            mDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            mDeleteBtn.setVisibility(View.GONE);
        }
        if (selectedIds.size() == items.size()) {
            mSelectAll.setText("清空");
        } else {
            mSelectAll.setText("全选");
        }
        adapter.notifyItemChanged(position);
    }

    @OnClick({R.id.delete_btn,R.id.selecte_all})
    void click(View view) {
        switch (view.getId()) {
            case R.id.delete_btn:
                // Only the presenter call is made here. The state bar and the edit flag stay as
                // they are, and the list changes when showDeleteResult arrives.
                if (selectedIds.size() > 0) {
                    presenter.deleteCollect(selectedIds, selectedPositions);
                }
                break;
            case R.id.selecte_all:
                // A partial selection becomes a full one, rebuilt from scratch so that no id
                // repeats; a full selection becomes empty. An empty list has 0 of 0 selected, so
                // it takes the clearing branch.
                if (selectedIds.size() != items.size()) {
                    selectedIds.clear();
                    selectedPositions.clear();
                    for (int i = 0; i < items.size(); i++) {
                        selectedIds.add(items.get(i).getId());
                        selectedPositions.put(i, i);
                        items.get(i).setDeleteFlag(true);
                    }
                    adapter.notifyDataSetChanged();
                    mDeleteBtn.setVisibility(View.VISIBLE);
                    mSelectAll.setText("清空");
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setDeleteFlag(false);
                    }
                    selectedIds.clear();
                    selectedPositions.clear();
                    adapter.notifyDataSetChanged();
                    mSelectAll.setText("全选");
                    mDeleteBtn.setVisibility(View.GONE);
                }
                break;
        }
    }
}
