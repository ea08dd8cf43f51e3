/*
 * Shows a pending train ticket order and turns it into a payment request. initData asks the
 * presenter for the unfinished order, and showUnfinishedOrder fills the screen and stores the
 * order number, local order id, base price and ticket list that later steps read. Choosing
 * insurance loads the options once, builds a picker whose first entry means none, and recomputes
 * the total as base price plus insurance per passenger. payOrder builds a nested map of one ticket
 * item plus optional per-passenger insurance items, and the presenter's reply opens
 * TrainOrderPaidActivity. Countdown expiry, cancellation, onPayRequired and message code 100001
 * all close the page.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.Constants;
import unnamed.CommonUtils;
import unnamed.OnOptionsSelectListener;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.ToastUtils;
import unnamed.TrainOrderContract3;
import unnamed.TrainOrderPresenter2;
import unnamed.TrainPassengerItemHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.train.bean.InsuranceBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderTicketBean;

/**
 * 火车票订单详情页
 */
public class TrainOrderDetailActivity extends BaseActivity<TrainOrderPresenter2>
        implements TrainOrderContract3.View2 {

    /**
     * These views are non-private so the binding class in this package can assign them. Outside
     * the period between bind and unbind they are null.
     */
    @BindView(R.id.tv_ticket_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_station_begin)
    TextView mTvStationBegin;
    @BindView(R.id.tv_time_begin)
    TextView mTvTimeBegin;
    @BindView(R.id.tv_train_num)
    TextView mTvTrainNum;
    @BindView(R.id.tv_time_cost)
    TextView mTvTimeCost;
    @BindView(R.id.tv_station_end)
    TextView mTvStationEnd;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.rv_passenger)
    RecyclerView mRvPassengers;

    @BindView(R.id.tv_pay_time)
    TextView mTvPayTimer;

    @BindView(R.id.tv_insurance)
    TextView mTvInsurance;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_other_order)
    TextView mTvErrorOrder;

    /**
     * Taken from the order's sequence_no and passed to presenter.cancelOrder. It stays null until
     * the order has loaded.
     */
    private String sequenceNo;
    /**
     * The order's ticket total as a string. updateTotalPrice parses it as a BigDecimal, so it must
     * hold a plain decimal number.
     */
    private String totalPrice;
    /**
     * Stays null until showUnfinishedOrder runs, and payOrder refuses to proceed while it is null.
     */
    private TrainOrderBean order;
    /**
     * null means no insurance. That covers both never choosing one and picking the first "no
     * insurance needed" entry.
     */
    private InsuranceBean selectedInsurance;
    /**
     * Built on the first non-empty insurance load and reused after that. While it stays null, each
     * tap reloads from the presenter.
     */
    private OptionsPickerView<InsuranceBean> insurancePicker;

    private BaseRecyclerAdapter<TrainOrderTicketBean> passengerAdapter;
    /**
     * Sent as the resourceId of the ticket item in payOrder. When it is empty, payment is
     * disabled.
     */
    private String localOrderId;

    /**
     * Used as the page name for the analytics start and end calls in onResume and onPause.
     */
    private final String TAG = TrainOrderDetailActivity.class.getSimpleName();



    @Override
    public void initViews() { createComponent().inject(this);}

    /**
     * Only the travel duration is passed in. The order itself is fetched by the presenter in
     * initData.
     */
    public static void start(Context context, String cost_time) {
        Intent intent = new Intent(context, TrainOrderDetailActivity.class);
        intent.putExtra("cost_time", cost_time);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        mRvPassengers.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        mRvPassengers.setLayoutManager(manager);

        // 获取时长
        String cost_time = getIntent().getStringExtra("cost_time");
        // The duration is set only when the extra is non-empty; otherwise the layout's own text
        // stays.
        if(!TextUtils.isEmpty(cost_time))
            mTvTimeCost.setText(cost_time);

        // The result comes back through showUnfinishedOrder.
        presenter.loadUnfinishedOrder();
    }

    /**
     * The station getters return lists and only their first element is shown. An empty list would
     * make get(0) throw.
     */
    @Override
    public void showUnfinishedOrder(final TrainOrderBean orderBean) {
        order = orderBean;
        localOrderId = orderBean.getLocalOrderId();
        sequenceNo = orderBean.getSequence_no();
        mTvOrderNum.setText("取票号:" + orderBean.getSequence_no());
        mTvStationBegin.setText((CharSequence) orderBean.getFrom_station_name_page().get(0));
        mTvTimeBegin.setText(orderBean.getStart_time_page());
        mTvTrainNum.setText(orderBean.getTrain_code_page());
        mTvStationEnd.setText((CharSequence) orderBean.getTo_station_name_page().get(0));
        mTvTimeEnd.setText(orderBean.getArrive_time_page());
        // The raw base price is kept so that insurance can later be added on top without the
        // additions piling up.
        totalPrice = orderBean.getTicket_total_price_page();
        mTvTotalPrice.setText(orderBean.getTicket_total_price_page());


        // There is one row per ticket. getDataCount on this adapter is the passenger count that
        // payOrder and the price formula rely on.
        passengerAdapter = new BaseRecyclerAdapter<TrainOrderTicketBean>(activity, orderBean.getTickets()) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new TrainPassengerItemHolder(parent);
            }
        };
        mRvPassengers.setAdapter(passengerAdapter);

        // 没有 localOrderId
        if(TextUtils.isEmpty(localOrderId)) {
            mTvErrorOrder.setVisibility(View.VISIBLE);
            mBtnPay.setEnabled(false);
        }

    }


    /**
     * A null adapter means no order has loaded yet. On the first tap the options are loaded, and
     * showInsurance both builds and shows the picker.
     */
    @OnClick(R.id.tv_insurance)
    void chooseInsurance() {
        if (passengerAdapter == null) {
            showToast("订单信息异常");
            return;
        }
        if (insurancePicker == null) {
            presenter.loadInsurance();
        } else {
            insurancePicker.show();
        }
    }

    /**
     * The list passed in is modified: a placeholder labelled "no insurance needed" is inserted at
     * index 0, so picker index 0 means none and any index i > 0 maps straight to
     * insurances.get(i). For example, two offered plans become three entries, and choosing option
     * 2 selects the second plan.
     */
    @Override
    public void showInsurance(final List<InsuranceBean> insurances) {
        if (insurances == null || insurances.isEmpty()) {
            ToastUtils.show("暂无保险信息");
            mTvInsurance.setText("无保险信息");
        } else {
            insurances.add(0, new InsuranceBean() {
                @Override
                public String getPickerViewText() {
                    return "不需要保险";
                }
            });
            insurancePicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    if (options1 == 0) {
                        selectedInsurance = null;
                    } else {
                        selectedInsurance = insurances.get(options1);
                    }
                    // With 3 passengers and a real plan chosen, the label reads "<plan name> x3".
                    // For the placeholder or an empty ticket list, only the name is shown.
                    if(passengerAdapter.getDataCount()>0 && options1!=0)
                        mTvInsurance.setText(insurances.get(options1).getPickerViewText() + " x" + passengerAdapter.getDataCount());
                    else
                        mTvInsurance.setText(insurances.get(options1).getPickerViewText());
                    updateTotalPrice();
                }
            }).build();
            insurancePicker.setPicker(insurances);
            insurancePicker.show();
        }
    }

    @Override
    public void onPayRequired() {
        finish();

    }


    /**
     * Always starts again from the stored base price, so switching plans never stacks charges. For
     * example, a base of "553.5", a plan priced at 20 and 2 passengers give 553.5 + 20 × 2 =
     * 593.5.
     */
    private void updateTotalPrice() {
        BigDecimal price = new BigDecimal(totalPrice);
        if (selectedInsurance != null) {
            price = price.add(selectedInsurance.getPrice().multiply(new BigDecimal(passengerAdapter.getDataCount())));
        }
        mTvTotalPrice.setText(CommonUtils.formatBigDecimal(price));
    }

    /**
     * The presenter signals expiry with empty text. The timeout message is then set and the page
     * closes.
     */
    @Override public void showCountdown(String text) {
        mTvPayTimer.setText(text);
        // 倒计时结束的处理
        if(TextUtils.isEmpty(text)) {
            mTvPayTimer.setText("订单已超时");
            finish();
        }
    }

    /**
     * If the order has not loaded yet, sequenceNo is still null when it is passed on.
     */
    @OnClick(R.id.tv_cancel_order)
    void cancelOrder() {
        presenter.cancelOrder(sequenceNo);
    }

    @Override
    public void onOrderCancelled() {
        showToast("取消成功 一天只能取消3次哦");
        finish();
    }


    /**
     * Builds the request as a base map (guideId, times, type 3) whose items list holds the
     * insurance entries first and the ticket entry last.
     */
    @OnClick(R.id.btn_pay)
    void payOrder() {
        if(order == null) {
            showToast("订单信息异常");
            return;
        }
        if(TextUtils.isEmpty(localOrderId)) {
            showToast("订单资源异常");
            return;
        }

        // startTime and endTime hold the same current millisecond value.
        long startTime = System.currentTimeMillis();
        long endTime = startTime;

        Map<String, Object> params_base = new HashMap<>();
        params_base.put("guideId", Constants.GUIDE_ID);
        params_base.put("startTime", startTime);
        params_base.put("endTime", endTime);
        params_base.put("type", 3);
        List<Map<String, Object>> paramsList = new ArrayList<>();

        // 每位乘客一份保险
        for(int i=0; i<passengerAdapter.getDataCount(); i++) {
            if(selectedInsurance != null) {
                Map<String, Object> paramsPackage = new HashMap<>();
                paramsPackage.put("count", 1);
                paramsPackage.put("resourceId", selectedInsurance.getId());
                paramsPackage.put("type", 2);
                paramsPackage.put("startTime", startTime);
                paramsPackage.put("endTime", endTime);
                paramsList.add(paramsPackage);
            }
        }

        // The ticket item uses type 8, the local order id and a count equal to the number of
        // passengers.
        Map<String, Object> paramsPackage = new HashMap<>();
        paramsPackage.put("count", passengerAdapter.getDataCount());
        paramsPackage.put("resourceId", localOrderId);
        paramsPackage.put("type", 8);
        paramsPackage.put("startTime", startTime);
        paramsPackage.put("endTime", endTime);
        paramsList.add(paramsPackage);

        params_base.put("items", paramsList);

        // A successful reply arrives in showCreateOrder.
        presenter.createOrder(params_base);
    }

    /**
     * This activity is not finished here, so it stays on the back stack beneath the paid page.
     */
    @Override
    public void showCreateOrder(CreatOrderBean bean) {
        startActivity(new Intent(this, TrainOrderPaidActivity.class)
                .putExtra("orderNo", bean.getOrderNo())
                .putExtra("price", bean.getFee()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_train_order_detail;
    }


    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

    /**
     * The presenter's countdown is stopped before teardown so that no further ticks are started
     * from this page.
     */
    @Override public void onDestroy() {
        presenter.stopCountdown();
        super.onDestroy();
    }

    /**
     * Every message is toasted, but only code 100001 also closes the page.
     */
    @Override
    public void showMessage(int code, String message) {
        ToastUtils.show(message, Gravity.CENTER_VERTICAL);
        if(100001 == code) {
            finish();
        }
    }
}
