/*
 * Shows one category of collected items in a RecyclerView and lets the user pick rows and delete
 * them. initViews injects the presenter, initData builds the adapter over goodsList, and
 * onLazyLoad asks the presenter for the list, which arrives through showCollectList. Row taps come
 * in through onItemClick and button taps through click; both keep selectedIds, selectedPositions
 * and each bean's delete flag in step. The delete button hands the ids and positions to the
 * presenter, and showDeleteResult then prunes the flagged rows and resets the buttons. The edit
 * panel follows the static MyCollectActivity.editMode flag each time the fragment resumes.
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
import unnamed.CollectContract;
import unnamed.CollectGoodsAdapter;
import unnamed.CollectGoodsAdapter.CollectGoodsItemListener;
import unnamed.CollectPresenter;
import unnamed.ColorDividerDecoration;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.BookBean;
import yu.yftz.crhserviceguide.my.collect.MyCollectActivity;

public class FragmentGoods extends BaseFragment<CollectPresenter> implements CollectGoodsItemListener,CollectContract.CollectView{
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
    private CollectGoodsAdapter goodsAdapter;
    /**
     * Handed to the adapter in initData; this class only clears, refills and removes from it and
     * never reassigns it, so the adapter's list object stays the one being edited.
     */
    private ArrayList<BookBean.ListBean> goodsList=new ArrayList<>();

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
        // Fills presenter through the component; onLazyLoad and click both call it.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ColorDividerDecoration(getContext(), 1, 0, 1, ContextCompat.getColor(getContext(), R.color.grey_e5)));
        // The fragment is passed as the item listener, which is how row taps reach onItemClick.
        goodsAdapter= new CollectGoodsAdapter(getContext(),goodsList,this);
        mRecyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The arguments are fixed; the first, 5, is the only one that differs from the raiders
        // fragment, which passes 2.
        presenter.loadCollectList(5,1,50);
    }

    /**
     * 控制管理界面的显示隐藏
     */
    public void setStateVisible(boolean show) {
        // Returns early until initData has created the adapter, so an early call changes nothing.
        if (goodsAdapter==null){
            return;
        }
        if (show) {
            // The panel field is null-checked because unbind sets it to null.
            if (mStateLayout != null) mStateLayout.setVisibility(View.VISIBLE);

        } else {
            if (mStateLayout != null) mStateLayout.setVisibility(View.GONE);
        }
        // Every row is redrawn after the panel is toggled.
        goodsAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the activity's static edit flag so the panel matches the current mode on each
        // resume.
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
        // Rows are replaced in place; the empty view is shown only when the new list has no
        // entries.
        goodsList.clear();
        goodsList.addAll(bean.getList());
        goodsAdapter.notifyDataSetChanged();


        //判断空白页面
        if (goodsList.size()>0){
            mEmptyView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showDeleteResult(Map<Integer,Integer> deletePosition) {
        ToastUtils.showToast("删除成功");
        // If as many positions were deleted as there are rows, all rows go at once; otherwise only
        // rows whose delete flag is set are removed.
        if (goodsList.size()==deletePosition.size()){
            goodsList.clear();
        }else{
            //倒序删除
            for (int i=goodsList.size()-1;i>=0;i--){
                // Walking from the end keeps the indexes of rows not yet visited valid after each
                // remove: with rows A, B, C and B, C flagged, i=2 removes C, i=1 removes B, and A
                // stays.
                if (goodsList.get(i).isDeleteFlag()){
                    goodsList.remove(i);
                }
            }
        }


        //清空选中列表
        selectedIds.clear();
        // The removed rows' ids and the old positions no longer describe the list, so both
        // selection records are emptied.
        selectedPositions.clear();

        //重新加载
        goodsAdapter.notifyDataSetChanged();
        // With nothing selected the delete button hides and the toggle offers select-all again.
        mDeleteBtn.setVisibility(View.GONE);
        mSelectAll.setText("全选");
        //判断空白页面
        if (goodsList.size()>0){
            mEmptyView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        //条目已被选中，则点击后取消选中状态
        long bookID =goodsList.get(position).getId();
        // Each tap toggles one row: its id, its position key and its bean flag change together so
        // the three records agree.
        if (selectedIds.contains(bookID)) {
            // bookID is boxed here, so this removes the matching Long value, not an element at
            // that index.
            selectedIds.remove(bookID);
            selectedPositions.remove(position);
            goodsList.get(position).setDeleteFlag(false);
        } else {
            selectedIds.add(bookID);
            selectedPositions.put(position,position);
            goodsList.get(position).setDeleteFlag(true);
        }
        //选中条目个数大于0，则显示删除按钮
        if (selectedIds.size()>0){
            mDeleteBtn.setVisibility(View.VISIBLE);
        }else {
            mDeleteBtn.setVisibility(View.GONE);
        }

        //选中条目个数等于条目总个数，则文字改为“清空”，否则为“全选”
        if (selectedIds.size()==goodsList.size()){
            // For example, with 3 rows and 2 already chosen, choosing the third gives 3 == 3 and
            // the toggle reads 清空.
            mSelectAll.setText("清空");
        }else{
            mSelectAll.setText("全选");
        }

        //点击了条目 则更新某条并动画展示
        goodsAdapter.notifyItemChanged(position);
    }
    /**
     * The toggle selects every row only when nothing is selected and otherwise clears the whole
     * selection, so a partial selection is cleared rather than completed; delete only forwards the
     * selection to the presenter.
     */
    @OnClick({R.id.selecte_all, R.id.delete_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.selecte_all: //全选，清空
                if (selectedIds.size() == 0) {  //全选
                    for (int i = 0; i < goodsList.size(); i++) {
                        selectedIds.add(goodsList.get(i).getId());
                        // Each row is stored with its index as both key and value, the same form
                        // onItemClick uses.
                        selectedPositions.put(i,i);
                        goodsList.get(i).setDeleteFlag(true);
                    }
                    goodsAdapter.notifyDataSetChanged();
                    //状态处理
                    mDeleteBtn.setVisibility(View.VISIBLE);
                    mSelectAll.setText("清空");
                } else {    // 清空
                    for (int i = 0; i < goodsList.size(); i++) {
                        goodsList.get(i).setDeleteFlag(false);
                    }
                    selectedIds.clear();
                    selectedPositions.clear();
                    goodsAdapter.notifyDataSetChanged();
                    //状态处理
                    mSelectAll.setText("全选");
                    mDeleteBtn.setVisibility(View.GONE);
                }
                break;

            case R.id.delete_btn: //删除
                // An empty selection sends nothing; rows leave the list only when showDeleteResult
                // is called.
                if (selectedIds.size() > 0) {
                    presenter.deleteCollect(selectedIds,selectedPositions);
                }
                break;
        }
    }

}
