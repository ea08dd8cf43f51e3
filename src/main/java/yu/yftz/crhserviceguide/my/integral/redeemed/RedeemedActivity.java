/*
 * Shows the user's redeemed items in a vertical list under a fixed title. initViews injects the
 * presenter, which initData needs to start loading after it has wired the adapter to redeemedList.
 * The presenter returns results through showRedeemedList and errors through showMessage, which
 * shows them as a toast.
 */
package yu.yftz.crhserviceguide.my.integral.redeemed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;

import unnamed.RedeemedAdapter;
import unnamed.RedeemedContract;
import unnamed.RedeemedPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.RedeemedBean;

public class RedeemedActivity extends RxBlackActionbarActivity<RedeemedPresenter> implements RedeemedContract.RedeemedView {

    @BindView(R.id.convert_record_list)
    RecyclerView mRecyclerView;

    private ArrayList<RedeemedBean> redeemedList = new ArrayList<>();
    private RedeemedAdapter adapter;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RedeemedAdapter(this, redeemedList);
        mRecyclerView.setAdapter(adapter);
        presenter.loadRedeemed();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void showRedeemedList(ArrayList<RedeemedBean> pRedeemedList) {
        // Appends to the list the adapter reads, so repeated loads add to the items instead of
        // replacing them.
        redeemedList.addAll(pRedeemedList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getTitleText() {
        return "已兑物品";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_redeemed;
    }

}
