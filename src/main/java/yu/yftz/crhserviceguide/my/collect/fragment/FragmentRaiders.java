/*
 * Lists collected articles in a RecyclerView and lets the user select rows and delete them. After
 * initViews injects the presenter and initData wires the adapter to raidersList, onLazyLoad
 * requests the list and showCollectList fills it. Selection lives in three places kept together,
 * selectedIds, selectedPositions and each bean's delete flag, and onItemClick and click update all
 * three. Deleting sends ids and positions to the presenter; showDeleteResult then removes the
 * flagged rows, empties the selection and resets both buttons. Each resume matches the edit panel
 * to MyCollectActivity.editMode.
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
import unnamed.CollectArticleAdapter2;
import unnamed.CollectArticleAdapter2.ArticleItemClickListener;
import unnamed.CollectContract;
import unnamed.CollectPresenter;
import unnamed.ColorDividerDecoration;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookBean;
import yu.yftz.crhserviceguide.my.collect.MyCollectActivity;

public class FragmentRaiders extends BaseFragment<CollectPresenter> implements ArticleItemClickListener,CollectContract.CollectView{
    @BindView(R.id.fragment_my_collect_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.state_layout)
    RelativeLayout mStateLayout;
    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;
    @BindView(R.id.selecte_all)
    TextView mSelectAll;
    @BindView(R.id.collect_img)
    LinearLayout mEmptyView;
    private CollectArticleAdapter2 raidersAdapter;
    /**
     * The adapter gets this list object in initData; the class only mutates it in place, so the
     * adapter keeps seeing the current rows.
     */
    private ArrayList<BookBean.ListBean> raidersList=new ArrayList<>();

    /**
     * 选中条目id集合
     */
    private List<Long> selectedIds = new ArrayList<>();

    /**
     * 选中条目位置集合
     */
    private Map<Integer,Integer> selectedPositions = new HashMap<>();

    @Override
    public void initViews() {
        // Sets presenter, which onLazyLoad and the delete button both use.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getContext(), 1, 0, 1, ContextCompat.getColor(getContext(), R.color.grey_e5)));
        // Passing this fragment as listener sends row taps to onItemClick.
        raidersAdapter = new CollectArticleAdapter2(getContext(),raidersList,this);
        mRecyclerView.setAdapter(raidersAdapter);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Arguments are fixed; only the first, 2, differs from the goods fragment's 5.
        presenter.loadCollectList(2,1,50);
    }

    /**
     * 控制管理界面的显示隐藏
     */
    public void setStateVisible(boolean show) {
        // Until initData builds the adapter there is nothing to refresh, so the call does nothing.
        if (raidersAdapter==null){
            return;
        }
        if (show) {
            // Null-checked because unbind clears mStateLayout.
            if (mStateLayout != null) mStateLayout.setVisibility(View.VISIBLE);

        } else {
            if (mStateLayout != null) mStateLayout.setVisibility(View.GONE);
        }
        // Redraws all rows once the panel changes.
        raidersAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the activity's static flag so returning to this page shows the current mode.
        setStateVisible(MyCollectActivity.editMode);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_collect;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showCollectList(BookBean bean) {
        // Cleared and refilled rather than reassigned, keeping the adapter's list object; an empty
        // result shows the empty view.
        raidersList.clear();
        raidersList.addAll(bean.getList());
        raidersAdapter.notifyDataSetChanged();

        //判断空白页面
        if (raidersList.size()>0){
            mEmptyView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDeleteResult(Map<Integer,Integer> deletePosition) {
        ToastUtils.showToast("删除成功");
        // When the deleted count equals the row count every row goes at once; otherwise rows are
        // removed by their delete flag.
        if (raidersList.size()==deletePosition.size()){
            raidersList.clear();
        }else{
            //倒序删除
            for (int i=raidersList.size()-1;i>=0;i--){
                // Going backwards means a remove never shifts a row still to be checked: with rows
                // A, B, C and A, C flagged, i=2 drops C, i=1 keeps B, i=0 drops A.
                if (raidersList.get(i).isDeleteFlag()){
                    raidersList.remove(i);
                }
            }
        }


        //清空选中列表
        selectedIds.clear();
        // Ids and positions of removed rows are stale, so the whole selection is dropped.
        selectedPositions.clear();

        //重新加载
        raidersAdapter.notifyDataSetChanged();
        // Nothing is selected after a delete, so the button hides and the toggle offers
        // select-all.
        mDeleteBtn.setVisibility(View.GONE);
        mSelectAll.setText("全选");
        //判断空白页面
        if (raidersList.size()>0){
            mEmptyView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        //条目已被选中，则点击后取消选中状态
        long articleId=raidersList.get(position).getId();
        // A tap flips one row, changing its id entry, its position key and its bean flag together.
        if (selectedIds.contains(articleId)) {
            // articleId is boxed, so the Long value is removed, not the element at that index.
            selectedIds.remove(articleId);
            selectedPositions.remove(position);
            raidersList.get(position).setDeleteFlag(false);
        } else {
            selectedIds.add(articleId);
            selectedPositions.put(position,position);
            raidersList.get(position).setDeleteFlag(true);
        }
        //选中条目个数大于0，则显示删除按钮
        if (selectedIds.size()>0){
            mDeleteBtn.setVisibility(View.VISIBLE);
        }else {
            mDeleteBtn.setVisibility(View.GONE);
        }

        //选中条目个数等于条目总个数，则文字改为“清空”，否则为“全选”
        if (selectedIds.size()==raidersList.size()){
            // With 4 rows and 3 chosen, choosing the fourth makes 4 == 4 and the toggle offers
            // clearing.
            mSelectAll.setText("清空");
        }else{
            mSelectAll.setText("全选");
        }

        //点击了条目 则更新某条并动画展示
        raidersAdapter.notifyItemChanged(position);
    }
    @OnClick({R.id.selecte_all, R.id.delete_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.selecte_all: //全选，清空
                // Any selection short of all rows, partial included, selects all; a full selection
                // is cleared instead.
                if (selectedIds.size() < raidersList.size()) {  //全选
                    // The old selection is emptied first so rows already chosen are not added
                    // twice; with 4 rows and 1 chosen, 1 < 4, and afterwards selectedIds holds one
                    // id per row.
                    selectedIds.clear();
                    selectedPositions.clear();
                    for (int i = 0; i < raidersList.size(); i++) {
                        selectedIds.add(raidersList.get(i).getId());
                        // Index is stored as both key and value, matching onItemClick.
                        selectedPositions.put(i,i);
                        raidersList.get(i).setDeleteFlag(true);
                    }
                    raidersAdapter.notifyDataSetChanged();
                    //状态处理
                    mDeleteBtn.setVisibility(View.VISIBLE);
                    mSelectAll.setText("清空");
                } else {    // 清空
                    for (int i = 0; i < raidersList.size(); i++) {
                        raidersList.get(i).setDeleteFlag(false);
                    }
                    selectedIds.clear();
                    selectedPositions.clear();
                    raidersAdapter.notifyDataSetChanged();
                    //状态处理
                    mSelectAll.setText("全选");
                    mDeleteBtn.setVisibility(View.GONE);
                }
                break;

            case R.id.delete_btn: //删除
                // An empty selection sends nothing to the presenter.
                if (selectedIds.size() > 0) {
                    presenter.deleteCollect(selectedIds,selectedPositions);
                }
                break;
        }
    }

}
