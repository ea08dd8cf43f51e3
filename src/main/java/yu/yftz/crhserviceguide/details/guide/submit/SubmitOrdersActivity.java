/*
 * Shows an order summary for one guide service taken from the Intent extras, lets the user choose
 * one coupon and one insurance option, and submits the order through the presenter. The displayed
 * total is rebuilt from unitPrice * quantity, couponAmount and insurancePrice whenever the coupon
 * or insurance choice changes, so these fields are the state shared by the two selection
 * callbacks. Insurance options arriving in showInsurance become ItemInsurance rows whose clicks
 * come back to onSelectedChanged. When the order is created, onOrderCreated opens either the
 * finished screen or the payment screen and closes this one.
 */
package yu.yftz.crhserviceguide.details.guide.submit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.CouponContract2;
import unnamed.CouponDialog;
import unnamed.OrderContract2;
import unnamed.OrderPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.InsuranceBean;
import yu.yftz.crhserviceguide.bean.MyCardBean;
import yu.yftz.crhserviceguide.details.guide.PaidFinishActivity;
import yu.yftz.crhserviceguide.details.guide.tobepaid.ToBePaidActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class SubmitOrdersActivity extends BaseActivity<OrderPresenter> implements CouponContract2.CouponView, OrderContract2.OrderView, ItemInsurance.OnClickItemListener {

    @BindView(R.id.activity_submit_orders_submit_btn)
    TextView mTvSubmitBtn;
    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.textView2)
    TextView mTvName;
    @BindView(R.id.service_name)
    TextView mTvServiceName;
    @BindView(R.id.service_price)
    TextView mTvPirce;
    @BindView(R.id.service_number)
    TextView mTvNumber;
    @BindView(R.id.textView6)
    TextView mTvTotal;
    @BindView(R.id.activity_submit_orders_insurance_layout)
    LinearLayout mInsuranceLayout;
    @BindView(R.id.activity_submit_orders_mark)
    EditText mEditTextMark;
    @BindView(R.id.activity_submit_orders_total_money)
    TextView mTvAllPrice;
    @BindView(R.id.activity_submit_orders_total_insurance)
    TextView mTvAllInsurance;
    @BindView(R.id.activity_submit_orders_coupon_name)
    TextView mTvCounponName;

    private String productName;
    private String serviceName;
    private double unitPrice;
    private int quantity;
    /**
     * The -1 defaults are overwritten in initData, where Bundle.getLong returns 0 for a missing
     * key.
     */
    private long startTime = -1;
    private long endTime = -1;
    /**
     * couponId and insuranceId use -1 for none; click only puts them into the request when they
     * are greater than zero.
     */
    private long couponId = -1;
    private long insuranceId = -1;
    private MyCardBean selectedCard;
    private CouponDialog couponDialog;
    private long guideId;
    private String remark;
    /**
     * Holds the single service line item built in initData; click copies it before adding any
     * insurance item.
     */
    private ArrayList<Map<String, Object>> itemList = new ArrayList<>();
    private List<InsuranceBean> insuranceList = new ArrayList<>();

    /**
     * Sent as the type of the service line item, while the insurance line item uses type 2.
     */
    private int orderType = 1;
    /**
     * Both amounts feed every total written to mTvAllPrice and go back to 0 when their choice is
     * cleared.
     */
    private double couponAmount = 0;
    private double insurancePrice = 0;

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mActionbarLayout.setTitle("确认订单");

        productName = getIntent().getExtras().getString("name");
        serviceName = getIntent().getExtras().getString("service");
        unitPrice = getIntent().getExtras().getDouble("price");
        quantity = getIntent().getExtras().getInt("number");
        startTime = getIntent().getExtras().getLong("start");
        endTime = getIntent().getExtras().getLong("end");
        guideId = getIntent().getExtras().getLong("guide_id");

        mTvName.setText(productName);
        mTvServiceName.setText(serviceName);
        mTvPirce.setText("¥" + unitPrice + "/天");
        mTvNumber.setText("*" + quantity);
        // For example, unitPrice 200 and quantity 3 pass 600 to formatDecimal, and the same base
        // total starts in mTvAllPrice.
        mTvTotal.setText("¥" + CommonUtils.formatDecimal(unitPrice * quantity));
        mTvAllPrice.setText("¥" + CommonUtils.formatDecimal(unitPrice * quantity));
        mTvAllInsurance.setText("(" + "¥0.00保险费)");
        Map<String, Object> current = new HashMap<>();
        current.put("count", quantity);
        current.put("resourceId", AppSession.guideService.getId());
        current.put("type", orderType);
        current.put("startTime", startTime);
        current.put("endTime", endTime);
        itemList.add(current);

        presenter.loadInsurance(1);
    }

    @OnClick({R.id.activity_submit_orders_submit_btn, R.id.activity_submit_orders_coupon_layout})
    void click(View v) {
        switch (v.getId()) {
            case R.id.activity_submit_orders_coupon_layout:
                // Once a card with coupons reaches showCoupons it is cached in selectedCard, so
                // later taps reopen the dialog with it, keeping its selection flags, instead of
                // calling loadCoupons again.
                if (selectedCard == null) {
                    presenter.loadCoupons();
                } else {
                    showCoupons(selectedCard);
                }
                break;
            case R.id.activity_submit_orders_submit_btn:

                // Both times must be positive; a missing start or end extra reads as 0 and stops
                // submission here with a toast.
                if (!(startTime > 0 && endTime > 0)) {
                    ToastUtils.show("请选择开始和结束时间");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("guideId", AppSession.guideService.getUserId());
                if (couponId > 0) {
                    params.put("couponId", couponId);
                }
                // A copy, so the insurance item added below never lands in itemList and repeated
                // submits do not pile up insurance entries.
                ArrayList<Map<String, Object>> items = new ArrayList<>(itemList);
                if (insuranceId > 0) {
                    // Insurance is sent as one unit of type 2 covering the same time span as the
                    // service.
                    Map<String, Object> insuranceItem = new HashMap<>();
                    insuranceItem.put("count", 1);
                    insuranceItem.put("resourceId", insuranceId);
                    insuranceItem.put("type", 2);
                    insuranceItem.put("startTime", startTime);
                    insuranceItem.put("endTime", endTime);

                    items.add(insuranceItem);
                }
                params.put("startTime", startTime);
                params.put("endTime", endTime);
                String mark = mEditTextMark.getText().toString().trim();
                // Kept so onOrderCreated can pass the note on to the payment screen; an empty note
                // is left out of the request.
                remark = mark;
                if (!TextUtils.isEmpty(mark)) {
                    params.put("remark", mark);
                }
                params.put("items", items);
                params.put("type", 0);
                presenter.createOrder(params);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_orders;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showCoupons(MyCardBean card) {
        // An empty list only shows a toast and does not cache the card, so the next tap loads
        // coupons again.
        if (card.getList().size() > 0) {
            this.selectedCard = card;
            if (couponDialog == null) {
                // The dialog is created once and reused, with this activity as its coupon
                // listener.
                couponDialog = new CouponDialog(this, this);
            }
            couponDialog.show();
            couponDialog.setData(card);
        } else {
            ToastUtils.show("暂无优惠券");
        }
    }

    @Override
    public void onCouponSelected(int position, boolean selected) {
        // Clears every flag except the chosen position's, so at most one coupon stays selected,
        // and deselecting leaves all of them false.
        couponDialog.dismiss();
        for (int i = 0; i < selectedCard.getList().size(); i++) {
            if (i == position) {
                selectedCard.getList().get(i).setSelected(selected);
            } else {
                selectedCard.getList().get(i).setSelected(false);
            }
        }

        // Example: unitPrice 200, quantity 3, coupon amount 50 and insurance 20 pass 200*3 - 50 +
        // 20 = 570 to formatDecimal.
        if (selected) {
            couponId = selectedCard.getList().get(position).getId();
            mTvCounponName.setText(selectedCard.getList().get(position).getTitle());
            couponAmount = selectedCard.getList().get(position).getAmount();
            mTvAllPrice.setText("¥" + CommonUtils.formatDecimal(unitPrice * quantity - couponAmount + insurancePrice));
        } else {
            couponAmount = 0;
            couponId = -1;
            mTvCounponName.setText("未选择");
            mTvAllPrice.setText("¥" + CommonUtils.formatDecimal(unitPrice * quantity + insurancePrice));
        }
    }

    @Override
    public void onOrderCreated(CreatOrderBean bean) {
        // Only an exact zero fee skips payment and goes straight to the finished screen.
        if (bean.getFee() == 0.0) {
            startActivity(new Intent(this, PaidFinishActivity.class));
            finish();
        } else {
            // The payment screen receives the order number and fee from the response, plus the
            // service name, guide id and note held here.
            startActivity(new Intent(this, ToBePaidActivity.class).
                    putExtra("orderNo", bean.getOrderNo()).
                    putExtra("title", serviceName).
                    putExtra("guide_id", guideId).
                    putExtra("remark", remark).
                    putExtra("price", bean.getFee()));
            finish();
        }
    }

    @Override
    public void showMessage(int code, String msg) {

    }

    @Override
    public void showInsurance(List<InsuranceBean> dataList) {
        // Each row's position is its index in dataList, which onSelectedChanged uses to look up
        // insuranceList.
        insuranceList.addAll(dataList);
        for (int i = 0; i < dataList.size(); i++) {
            // Inflated without attaching, so the root can be cast to ItemInsurance before it is
            // added explicitly.
            ItemInsurance item = (ItemInsurance) LayoutInflater.from(this).inflate(R.layout.item_insurance, mInsuranceLayout, false);
            item.setPosition(i);
            item.setData(dataList.get(i));
            item.setOnClickItemListener(this);
            mInsuranceLayout.addView(item);
        }
    }

    @Override
    public void onSelectedChanged(int position, boolean selected) {
        // Selecting a row replaces any earlier insurance choice, because only one id and price are
        // kept; for example 200*3 - 50 + 30 gives 580.
        if (selected) {
            insuranceId = insuranceList.get(position).getId();
            insurancePrice = insuranceList.get(position).getPrice();

            mTvAllInsurance.setText("(" + "¥" + CommonUtils.formatDecimal(insuranceList.get(position).getPrice()) + "保险费)");

            double currentPirce = (unitPrice * quantity - couponAmount) + insuranceList.get(position).getPrice();
            mTvAllPrice.setText("¥" + CommonUtils.formatDecimal(currentPirce));
        } else {
            // Deselecting a row that is not the current choice changes nothing, so the chosen
            // insurance stays in the total.
            if (insuranceList.get(position).getId() != insuranceId) {
                return;
            }
            insuranceId = -1;
            insurancePrice = 0;
            mTvAllInsurance.setText("(" + "¥0.00保险费)");
            double currentPirce = unitPrice * quantity - couponAmount;
            mTvAllPrice.setText("¥" + CommonUtils.formatDecimal(currentPirce));
        }
    }
}
