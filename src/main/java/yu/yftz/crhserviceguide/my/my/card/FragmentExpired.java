/*
 * Shows the expired tab of the coupon list. It follows the same flow as the other two tabs: inject
 * in initViews, build the list in initData, request in onLazyLoad with a leading argument of 2,
 * and append results in showCoupons. Errors from the presenter only produce a toast.
 */
package yu.yftz.crhserviceguide.my.my.card;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.BaseFragment;
import unnamed.MyCardContract;
import unnamed.CouponPresenterImpl;
import unnamed.MyCardAdapter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.MyCardBean;

/**
 * 已过期卡券列表
 */
public class FragmentExpired extends BaseFragment<CouponPresenterImpl> implements MyCardContract.CouponView {

    @BindView(R.id.fragment_card_recyclerview)
    RecyclerView mRecyclerView;

    private MyCardAdapter adapter;
    private ArrayList<MyCardBean.ListBean> cards = new ArrayList<>();

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 10002 is this tab's adapter code; the available and used tabs pass 10000 and 10001.
        adapter = new MyCardAdapter(getContext(), cards, 10002);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The leading 2 sets this tab apart from the others (0 and 1); the 1 and 50 are shared by
        // all three.
        presenter.loadCoupons(2, 1, 50);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int category, String msg) {
        showToast(msg);
    }

    @Override
    public void showCoupons(MyCardBean models) {
        // Adds to whatever is already listed, so rows from an earlier load stay. The adapter from
        // initData must exist before this runs.
        cards.addAll(models.getList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card;
    }
}
