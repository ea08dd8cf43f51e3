/*
 * Shows one collection list in a three-column grid and handles multi-select deletion of its
 * entries. onLazyLoad asks the presenter for the list, and the presenter answers through the
 * CollectContract.CollectView methods showCollectList and showDeleteResult. Selection lives in
 * three places that have to change together: selectedIds (sent to the presenter),
 * selectedPositions, and each item's delete flag, which showDeleteResult uses to drop rows. The
 * state bar holding the delete and select-all buttons follows the activity's static editMode flag,
 * which is read again in onResume.
 */
package yu.yftz.crhserviceguide.my.collect.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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
import unnamed.CollectContract;
import unnamed.CollectPresenter;
import unnamed.CollectVideoAdapter;
import unnamed.GridDividerDecoration;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookBean;
import yu.yftz.crhserviceguide.my.collect.MyCollectActivity;

public class FragemntVideo extends BaseFragment<CollectPresenter> implements CollectVideoAdapter.VideoItemClickListener, CollectContract.CollectView {

    @BindView(R.id.fragment_my_collect_recyclerview)
    RecyclerView mRecyclerView;
    private CollectVideoAdapter adapter;
    /**
     * List handed to the adapter in initData. It is only changed in place (clear, addAll, remove),
     * and every change is followed by a notify call.
     */
    private ArrayList<BookBean.ListBean> items = new ArrayList<>();

    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;
    @BindView(R.id.state_layout)
    RelativeLayout mStateLayout;
    @BindView(R.id.selecte_all)
    TextView mSelectAll;
    /**
     * Ids of the selected entries in click order; this is what deleteCollect receives.
     */
    private List<Long> selectedIds = new ArrayList<>();
    /**
     * Selected positions, each stored as both key and value. It goes to deleteCollect with the
     * ids, and showDeleteResult compares the size of the returned map with items.size().
     */
    private Map<Integer, Integer> selectedPositions = new HashMap<>();
    @BindView(R.id.collect_img)
    LinearLayout mEmptyView;

    @Override
    public void initViews() {
        // Injects this fragment's dependencies through the component before any list is requested.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(new GridDividerDecoration(10, ContextCompat.getColor(getContext(), R.color.white)));
        adapter = new CollectVideoAdapter(getContext(), items, this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Arguments are 0, 1 and 50; FragmentArticle passes 1, 1 and 50.
        presenter.loadCollectList(0, 1, 50);
    }

    /**
     * Returns early until initData has created the adapter, and checks mStateLayout because it can
     * be null when the activity calls in. The full notify makes every row rebind for the new mode.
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
        // Reapplies the shared flag, which may have changed while this page was not resumed.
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
    public void showCollectList(BookBean bookBean) {
        // Replaces the whole list with the response, then shows the empty view only when nothing
        // came back.
        items.clear();
        items.addAll(bookBean.getList());
        adapter.notifyDataSetChanged();
        if (items.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeleteResult(Map<Integer, Integer> positions) {
        // Reports success, then drops the deleted rows. When positions covers every item (4 of 4,
        // say) the list is cleared at once. Otherwise each row whose delete flag is set is
        // removed; for example, flags at 1 and 3 out of 5 leave old rows 0, 2 and 4.
        ToastUtils.show("删除成功");
        //删除所有类目
        if (items.size() == positions.size()) {
            items.clear();
        } else {
            // walk backwards so removals do not shift the remaining indices
            for (int i = items.size() - 1; i >= 0; i--) {
                if (items.get(i).isDeleteFlag()) {
                    items.remove(i);
                }
            }
        }

        adapter.notifyDataSetChanged();
        // The selection is reset so that old ids and positions do not carry over to the shorter
        // list.
        selectedIds.clear();
        selectedPositions.clear();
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
     * selected. Example with 3 items: selecting 0 and 2 gives a size of 2 and the label 全选;
     * selecting 1 as well gives 3 of 3 and the label 清空.
     */
    @Override
    public void onItemClick(int position) {
        long id = items.get(position).getId();
        if (selectedIds.contains(id)) {
            // id is a long, which cannot narrow to the int index overload, so this boxes the id
            // and removes it by value.
            selectedIds.remove(id);
            selectedPositions.remove(position);
            items.get(position).setDeleteFlag(false);
        } else {
            selectedIds.add(id);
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
        // Only the tapped row is redrawn.
        adapter.notifyItemChanged(position);
    }

    @OnClick({R.id.delete_btn,R.id.selecte_all})
    void click(View view) {
        switch (view.getId()) {
            case R.id.delete_btn:
                if (selectedIds.size() > 0) {
                    // Deletion is left to the presenter, whose answer arrives in showDeleteResult.
                    // This fragment then hides the state bar and flips the shared editMode flag
                    // directly, without going through the activity's toggleEditMode.
                    presenter.deleteCollect(selectedIds, selectedPositions);
                    mStateLayout.setVisibility(View.GONE);
                    MyCollectActivity.editMode = !MyCollectActivity.editMode;
                }
                break;
            case R.id.selecte_all:
                // A partial selection is replaced by a full one, cleared first so that no id
                // repeats. When everything is already selected, the click unselects all. An empty
                // list gives 0 equals 0, so it takes the unselect branch and leaves the delete
                // button hidden.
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
