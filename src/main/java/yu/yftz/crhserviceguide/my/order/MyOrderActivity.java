/*
 * Hosts a five-page order list and shows per-status order counts as badges beside the tab row.
 * Pages change only when a tab TextView is clicked or when initData sets the start page. initData
 * reads the starting tab index from the intent, builds the fragments in tab order, selects the
 * matching tab and page, and asks the presenter for the counts. The counts arrive in
 * showOrderNumber, which also sets countsLoaded so that later onResume calls refresh them. The tab
 * index, the fragment position and the setCurrentItem argument in click all use the same 0 to 4
 * order, so adding or reordering a page means changing all three together.
 */
package yu.yftz.crhserviceguide.my.order;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import unnamed.OrderNumberContract;
import unnamed.OrderNumberPresenter;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;
import yu.yftz.crhserviceguide.bean.OrderNumberBean;
import yu.yftz.crhserviceguide.my.order.fragments.AllOrderFragment;
import yu.yftz.crhserviceguide.my.order.fragments.CancelFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToCommentFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToGoFragment;
import yu.yftz.crhserviceguide.my.order.fragments.ToPaidFragment;
import yu.yftz.crhserviceguide.widght.CustomViewPager;

public class MyOrderActivity extends RxBlackActionbarActivity<OrderNumberPresenter> implements OrderNumberContract.View2 {

    /**
     * Becomes true with the first showOrderNumber result; until then onResume requests no counts,
     * leaving the first load to initData.
     */
    private boolean countsLoaded = false;

    @BindView(R.id.my_order_viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.my_order_all_order)
    TextView mTabAllOrder;
    @BindView(R.id.my_order_paid)
    TextView mTabPaid;
    @BindView(R.id.my_order_to_go)
    TextView mTabToGo;
    @BindView(R.id.my_order_comment)
    TextView mTabComment;
    @BindView(R.id.my_order_cancel)
    TextView mTabCancel;

    @BindView(R.id.my_order_all_order_position)
    TextView mTabAllOrderPosition;
    @BindView(R.id.my_order_paid_position)
    TextView mTabPaidPosition;
    @BindView(R.id.my_order_to_go_position)
    TextView mTabToGoPosition;
    @BindView(R.id.my_order_comment_position)
    TextView mTabCommentPosition;
    @BindView(R.id.my_order_cancel_position)
    TextView mTabCancelPosition;

    private TabPagerAdapter pagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initViews() {
        // Injects this activity's dependencies through createComponent(); the presenter used in
        // initData and onResume is inherited from the base class.
        createComponent().inject(this);
    }

    @Override
    public void initData() {

        // The starting tab comes from the "tab" extra and defaults to 0 when absent; values 0 to 4
        // pick the action bar title, the selected tab and the page, so for example 2 selects the
        // third tab and page 2.
        int tab = getIntent().getIntExtra("tab", 0);
        switch (tab){
            case 0:
                setActionbarTitle("全部订单");
                break;
            case 1:
                setActionbarTitle("待支付");
                break;
            case 2:
                setActionbarTitle("待出行");
                break;
            case 3:
                setActionbarTitle("待评价");
                break;
            case 4:
                setActionbarTitle("取消/退款");
                break;
        }

        AllOrderFragment allOrderFragment = new AllOrderFragment();
        ToPaidFragment toPaidFragment = new ToPaidFragment();
        ToGoFragment toGoFragment = new ToGoFragment();
        ToCommentFragment toCommentFragment = new ToCommentFragment();
        CancelFragment cancelFragment = new CancelFragment();
        // Insertion order fixes page positions 0 to 4, with AllOrderFragment first and
        // CancelFragment last, and must match the tab indexes used below and in click.
        fragments.add(allOrderFragment);
        fragments.add(toPaidFragment);
        fragments.add(toGoFragment);
        fragments.add(toCommentFragment);
        fragments.add(cancelFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);

        // With scrolling disabled here, pages change only through the setCurrentItem calls in
        // initData and click.
        mViewPager.setOnViewPagerScrollAction(new CustomViewPager.ScrollAction() {
            @Override
            public boolean unAbleScroll() {
                //不让viewpager滑动
                return true;
            }
        });

        // Each comparison is true for at most one tab, so at most one tab starts selected.
        mTabAllOrder.setSelected(tab == 0);
        mTabPaid.setSelected(tab == 1);
        mTabToGo.setSelected(tab == 2);
        mTabComment.setSelected(tab == 3);
        mTabCancel.setSelected(tab == 4);

        // Requests the badge counts, which come back through showOrderNumber; setCurrentItem then
        // shows the page for the starting tab.
        presenter.loadOrderNumber();
        mViewPager.setCurrentItem(tab);
    }

    @OnClick({R.id.my_order_all_order, R.id.my_order_paid, R.id.my_order_to_go, R.id.my_order_comment, R.id.my_order_cancel})
    void click(View view) {
        switch (view.getId()) {
            case R.id.my_order_all_order:
                mTabAllOrder.setSelected(true);
                mTabPaid.setSelected(false);
                mTabToGo.setSelected(false);
                mTabComment.setSelected(false);
                mTabCancel.setSelected(false);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.my_order_paid:
                mTabAllOrder.setSelected(false);
                mTabPaid.setSelected(true);
                mTabToGo.setSelected(false);
                mTabComment.setSelected(false);
                mTabCancel.setSelected(false);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.my_order_to_go:
                mTabAllOrder.setSelected(false);
                mTabPaid.setSelected(false);
                mTabToGo.setSelected(true);
                mTabComment.setSelected(false);
                mTabCancel.setSelected(false);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.my_order_comment:
                mTabAllOrder.setSelected(false);
                mTabPaid.setSelected(false);
                mTabToGo.setSelected(false);
                mTabComment.setSelected(true);
                mTabCancel.setSelected(false);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.my_order_cancel:
                mTabAllOrder.setSelected(false);
                mTabPaid.setSelected(false);
                mTabToGo.setSelected(false);
                mTabComment.setSelected(false);
                mTabCancel.setSelected(true);
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void showOrderNumber(OrderNumberBean orderNumberBean) {
        countsLoaded = true;
        if (orderNumberBean.getWaitCount() > 0) {
            mTabPaidPosition.setVisibility(View.VISIBLE);
            // The empty-string prefix turns the int into text; passing the int alone would call
            // setText(int), which treats the number as a string resource id.
            mTabPaidPosition.setText("" + orderNumberBean.getWaitCount());
        } else {
            mTabPaidPosition.setVisibility(View.GONE);
        }

        if (orderNumberBean.getPaySuccessCount() > 0) {
            mTabToGoPosition.setVisibility(View.VISIBLE);
            mTabToGoPosition.setText("" + orderNumberBean.getPaySuccessCount());
        } else {
            mTabToGoPosition.setVisibility(View.GONE);
        }

        if (orderNumberBean.getWaitCommentCount() > 0) {
            mTabCommentPosition.setVisibility(View.VISIBLE);
            mTabCommentPosition.setText("" + orderNumberBean.getWaitCommentCount());
        } else {
            mTabCommentPosition.setVisibility(View.GONE);
        }

        if (orderNumberBean.getRefundCount() > 0) {
            mTabCancelPosition.setVisibility(View.VISIBLE);
            mTabCancelPosition.setText("" + orderNumberBean.getRefundCount());
        } else {
            mTabCancelPosition.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        // Once counts have loaded, each return to this screen asks for them again, refreshing the
        // badges.
        super.onResume();
        if(countsLoaded){
            presenter.loadOrderNumber();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void showMessage(int what, String text) {
        showToast(text);
    }

    @Override
    public String getTitleText() {
        return "我的订单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }
}
