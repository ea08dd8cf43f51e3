/*
 * Shows the amount due for a trip order and lets the user pay it through Alipay or WeChat.
 * initData reads orderNo and price from the intent. If there is no order number, it builds a
 * create-order request from AppSession.tripOrder, and showCreateOrder later stores the number the
 * presenter returns. A payment button asks the presenter for signed parameters, which come back
 * through showAlipay or showWeChatPay and start the matching SDK on a worker thread. The outcome
 * goes out on EventBus as a TrainOrderPayEvent. finish() posts false whenever paid is unset, so
 * every success path must set paid before calling finish.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.EventBus;
import unnamed.PayContract;
import unnamed.PayPresenter;
import unnamed.PayResult;
import unnamed.TextDefaults;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.TripOrderBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderPayEvent;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class TrainOrderPaidActivity extends BaseActivity<PayPresenter> implements PayContract.View2 {

    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.textView6)
    TextView mTvPrice;

    private String orderNo;
    private IWXAPI wxApi;
    /**
     * Read by finish(): while false, finishing posts a failure event, so success paths set it
     * first.
     */
    private boolean paid = false;

    /**
     * Built with the no-argument constructor on the activity's thread, so results posted from the
     * Alipay worker thread are handled on the UI thread, where toasts and finish() are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map<String, String> map = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(map);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // Only the status string "9000" counts as success. Any other value, including
                // null, shows the failure toast and leaves the screen open for another try.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show("支付成功");
                    // paid is set before finish() so the overridden finish does not also post a
                    // false event; the true event follows.
                    paid = true;
                    finish();
                    EventBus.getDefault().post(new TrainOrderPayEvent(true));
                } else {
                    ToastUtils.show("支付失败");
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_tobe_paid;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mActionbarLayout.setTitle("待支付");

        // The launching intent must carry extras. orderNo may be absent, which triggers order
        // creation below, and a missing price reads as 0.0.
        orderNo = getIntent().getExtras().getString("orderNo");
        double price = getIntent().getExtras().getDouble("price");
        AppSession.fee = price;

        mTvPrice.setText("¥" + CommonUtils.formatDecimal(price));

        // Null or empty means no order exists yet. Until showCreateOrder delivers a number,
        // orderNo stays empty and any payment request is sent with it.
        if (TextUtils.isEmpty(orderNo)) {

            TripOrderBean tripOrder = AppSession.tripOrder;
            List<Map<String, Object>> itemList = new ArrayList<>();
            long startTime = 0L;
            long endTime = 0L;
            // Each trip item becomes one map. Items whose resType is "5" also carry contact name
            // and phone, and start or end times go in only when positive.
            for (int i = 0; i < tripOrder.getItems().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("count", tripOrder.getItems().get(i).getCount());
                map.put("resourceId", Long.valueOf(tripOrder.getItems().get(i).getResId()));
                map.put("type", Integer.valueOf(tripOrder.getItems().get(i).getResType()));
                // startTime and endTime are overwritten on every pass, so the order-level times
                // set below are the last item's. For example, items starting at 100 and then 200
                // give an order startTime of 200, and with no items both stay 0.
                startTime = tripOrder.getItems().get(i).getStartTime();
                if ("5".equals(tripOrder.getItems().get(i).getResType())) {
                    map.put("contactName", tripOrder.getItems().get(i).getContactName());
                    map.put("contactPhone", tripOrder.getItems().get(i).getContactPhone());
                }
                if (startTime > 0) {
                    map.put("startTime", startTime);
                }
                endTime = tripOrder.getItems().get(i).getEndTime();
                if (endTime > 0) {
                    map.put("endTime", endTime);
                }
                itemList.add(map);
            }
            Map<String, Object> map = new HashMap<>();
            map.put("guideId", tripOrder.getGuideId());
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("items", itemList);
            map.put("type", 0);

            presenter.createOrder(map);
        }
    }

    /**
     * The WeChat button requests type 1 and the zhi button type 2, and both use the current
     * orderNo.
     */
    @OnClick({R.id.tobe_paid_yin, R.id.tobe_paid_zhi, R.id.tobe_paid_wechat})
    void menuClick(View view) {
        switch (view.getId()) {
            case R.id.tobe_paid_wechat:
                presenter.requestPayParams(orderNo, 1);
                break;
            case R.id.tobe_paid_zhi:
                presenter.requestPayParams(orderNo, 2);
                break;
        }

    }

    @Override
    public void showToast(String reason) {
        ToastUtils.show(reason);
    }

    @Override
    public void showMessage(int type, String reason) {
        showToast(reason);
    }

    /**
     * A LinkedHashMap keeps insertion order, which becomes the field order in the order string,
     * with sign last. payV2 blocks until the user finishes in the Alipay SDK, so it runs on a new
     * thread and hands its result map to the handler as what = 1.
     */
    @Override
    public void showAlipay(ZhiBean zhiBean, int type) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", zhiBean.getApp_id());
        params.put("biz_content", zhiBean.getBiz_content());
        params.put("charset", zhiBean.getCharset());
        params.put("format", zhiBean.getFormat());
        params.put("method", zhiBean.getMethod());
        params.put("notify_url", zhiBean.getNotify_url());
        params.put("sign_type", zhiBean.getSign_type());
        params.put("timestamp", zhiBean.getTimestamp());
        params.put("version", zhiBean.getVersion());
        params.put("sign", zhiBean.getSign());

        final String signString = buildSignString(params);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(TrainOrderPaidActivity.this);
                Map<String, String> result = payTask.payV2(signString, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showWeChatPay(WeiBean weiBean, int tag) {
        // An empty prepay id is treated as an already-paid order: a toast is shown and no SDK call
        // is made.
        if (TextUtils.isEmpty(weiBean.getPrepayid())) {
            ToastUtils.show("该订单已支付");
            return;
        }
        TextDefaults.empty = weiBean.getAppid();
        callWechatPay(weiBean.getAppid(), weiBean.getPartnerid(), weiBean.getPrepayid(), weiBean.getNoncestr(),
                weiBean.getTimestamp() + "", weiBean.getSign());
    }

    /**
     * A new API object is created and registered on each call and kept in wxApi so onDestroy can
     * unregister it. The request is sent from a worker thread, and this method never sees the
     * payment result; in this class, success for this path is detected only by onResume.
     */
    private void callWechatPay(final String appId, final String partnerId, final String prepayId,
                               final String nonceStr, final String timeStamp, final String sign) {
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq payReq = new PayReq();
                payReq.appId = appId;
                payReq.partnerId = partnerId;
                payReq.prepayId = prepayId;
                payReq.packageValue = "Sign=WXPay";
                payReq.nonceStr = nonceStr;
                payReq.timeStamp = timeStamp;
                payReq.sign = sign;
                wxApi.sendReq(payReq);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A set AppSession.loggedIn is cleared before anything else so it acts once, then the payment
     * is treated as successful: paid is set, the screen closes and a true event is posted.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppSession.loggedIn) {
            AppSession.loggedIn = false;
            paid = true;
            finish();
            EventBus.getDefault().post(new TrainOrderPayEvent(true));
        }
    }

    @Override
    public void showCreateOrder(CreatOrderBean bean) {
        orderNo = bean.getOrderNo();
    }

    /**
     * Joins the entries in map order as key=value pairs separated by '&', with each value
     * URL-encoded as UTF-8. For example, {a="x y", b="1"} gives "a=x+y&b=1". The map needs at
     * least one entry, since an empty one makes keyList.get(-1) throw.
     */
    private String buildSignString(Map<String, String> params) {
        List<String> keyList = new ArrayList<>(params.keySet());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < keyList.size() - 1; i++) {
            String key = keyList.get(i);
            String value = params.get(key);
            builder.append(buildParam(key, value, true)).append("&");
        }
        String key = keyList.get(keyList.size() - 1);
        String value = params.get(key);
        builder.append(buildParam(key, value, true));
        return builder.toString();
    }

    /**
     * When encode is true the value must be non-null, or URLEncoder throws. The catch falls back
     * to the raw value.
     */
    private String buildParam(String key, String value, boolean encode) {
        StringBuilder builder = new StringBuilder();
        builder.append(key).append("=");
        if (encode) {
            try {
                builder.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                builder.append(value);
            }
        } else {
            builder.append(value);
        }
        return builder.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wxApi exists only if the WeChat path ran, so the check avoids unregistering something
        // never created.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Any finish while paid is false, such as leaving without paying, tells listeners the
        // payment did not happen.
        if (!paid) {
            EventBus.getDefault().post(new TrainOrderPayEvent(false));
        }
    }
}
