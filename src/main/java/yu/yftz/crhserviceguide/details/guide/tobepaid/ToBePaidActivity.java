/*
 * Shows the amount due for a guide-service or train-ticket order and lets the user pay with WeChat
 * or Alipay. initData reads the title, remark, order number, price and guide id from the launching
 * Intent. When no order number is given, it builds an order request from the shared
 * AppSession.tripOrder and hands it to presenter.createOrder; onOrderCreated then stores the
 * returned order number and guide id. A click sends the order to the presenter for payment, and
 * the view callbacks payByZhi and payByWechat receive the signed payment parameters. Alipay
 * results come back through the handler, and onResume reacts to AppSession.loggedIn; both can open
 * PaidFinishActivity and send the guide a purchase message.
 */
package yu.yftz.crhserviceguide.details.guide.tobepaid;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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

import unnamed.AccountPrefs;
import unnamed.EventBus;
import unnamed.AppSession;
import unnamed.CommonUtils;
import unnamed.LogoutHelper;
import unnamed.MessageSender;
import unnamed.PayResult;
import unnamed.SpHelper;
import unnamed.TextDefaults;
import unnamed.ToastUtils;
import unnamed.ToBePaidContract;
import unnamed.ToBePaidPresenter;
import unnamed.TrainIdStore;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.TicketBean;
import yu.yftz.crhserviceguide.bean.TripItemBean;
import yu.yftz.crhserviceguide.bean.TripOrderBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;
import yu.yftz.crhserviceguide.details.guide.PaidFinishActivity;
import yu.yftz.crhserviceguide.train.bean.TrainOrderPayEvent;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class ToBePaidActivity extends BaseActivity<ToBePaidPresenter> implements ToBePaidContract.View {

    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.textView6)
    TextView mTvPrice;

    /**
     * Created for each WeChat payment and kept so onDestroy can unregister it.
     */
    private IWXAPI wxApi;
    /**
     * A value of -1 means there is no guide to message; onOrderCreated replaces it with the id the
     * server returns.
     */
    private long guideId = -1;
    /**
     * Set only by onOrderCreated; when true, onResume does not send the guide a purchase message.
     */
    private boolean ordered = false;
    /**
     * When true, the payment buttons pay the train order whose id comes from TrainIdStore instead
     * of orderNo.
     */
    private boolean astraintick;        //训票支付标记 -t
    private String remark = "";
    private String title = "您的服务";
    private String orderNo;


    @Override
    public void initViews() {
        // 讲当前Activity 注入类
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mActionbarLayout.setTitle("待支付");
        // A missing string extra gives null; remark is later checked with TextUtils.isEmpty, so a
        // null remark counts as empty.
        title = getIntent().getStringExtra("title");
        remark = getIntent().getStringExtra("remark");
        orderNo = getIntent().getStringExtra("orderNo");
        astraintick = (boolean) getIntent().getBooleanExtra("isTrainTicket", false);
        double price = (double) getIntent().getDoubleExtra("price", 0);
        guideId = (long) getIntent().getLongExtra("guide_id", -1);
        // Stores the price in the shared AppSession.fee as well as showing it.
        AppSession.fee = price;
        mTvPrice.setText("¥" + CommonUtils.formatDecimal(price));
        // No order number means the order does not exist yet; the payment buttons use orderNo,
        // which is filled in by onOrderCreated after this request.
        if (TextUtils.isEmpty(orderNo)) {

            TripOrderBean order = AppSession.tripOrder;
            title = order.getTitle();
            List<Map<String, Object>> items = new ArrayList<>();
            long startTime = 0;
            long endTime = 0;
            // Each trip item becomes one request map; a start or end time of 0 or less is left out
            // of that map and is ignored when computing the overall range.
            for (int i = 0; i < order.getItems().size(); i++) {
                long time = 0;
                Map<String, Object> map = new HashMap<>();
                map.put("count", order.getItems().get(i).getCount());
                map.put("resourceId", order.getItems().get(i).getResId());
                map.put("type", order.getItems().get(i).getResType());
                time = order.getItems().get(i).getStartTime();
                // Only items of resource type "5" carry a contact name and phone.
                if ("5".equals(order.getItems().get(i).getResType())) {
                    map.put("contactName", order.getItems().get(i).getContactName());
                    map.put("contactPhone", order.getItems().get(i).getContactPhone());
                }

                if (!TextUtils.isEmpty(order.getItems().get(i).getDescription())) {
                    map.put("description", order.getItems().get(i).getDescription());
                }

                // The first positive start time seeds startTime, and later ones keep the minimum.
                // For start times 300, 0, 200 this gives 300 and then 200, and the 0 item has no
                // startTime key.
                if (time > 0 && startTime == 0) {
                    startTime = time;
                }
                if (time > 0) {
                    startTime = time < startTime ? time : startTime;
                    map.put("startTime", time);
                }
                time = order.getItems().get(i).getEndTime();
                // Works the same way as startTime but keeps the maximum: end times 500 and 800
                // give endTime 800.
                if (time > 0 && endTime == 0) {
                    endTime = time;
                }

                if (time > 0) {
                    endTime = time >= endTime ? time : endTime;
                    map.put("endTime", time);
                }
                items.add(map);
            }
            Map<String, Object> maps = new HashMap<>();
            maps.put("guideId", order.getGuideId());
            // The overall range is sent only when both a start and an end were found.
            if (startTime > 0 && endTime > 0) {
                maps.put("startTime", startTime);
                maps.put("endTime", endTime);
            }
            maps.put("items", items);
            maps.put("type", 0);
            presenter.createOrder(maps);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tobe_paid;
    }


    /**
     * WeChat passes pay type 1 and the other button passes type 2; each goes to the train or the
     * normal order payment depending on astraintick.
     */
    @OnClick({R.id.tobe_paid_yin, R.id.tobe_paid_zhi, R.id.tobe_paid_wechat})
    void menuClick(View view) {
        switch (view.getId()) {
            case R.id.tobe_paid_wechat:
                if (astraintick) {
                    presenter.payTrainOrder(Long.valueOf(TrainIdStore.loadTrainId()), 1);
                } else {
                    presenter.payOrder(orderNo, 1);
                }
                break;
            case R.id.tobe_paid_zhi:
                if (astraintick) {
                    presenter.payTrainOrder(Long.valueOf(TrainIdStore.loadTrainId()), 2);
                } else {
                    presenter.payOrder(orderNo, 2);
                }
                break;
        }
    }



    @Override
    public void payByZhi(ZhiBean bean, int type) {
        // LinkedHashMap keeps insertion order, so the query string lists the keys in exactly this
        // order, with sign last.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("app_id", bean.getApp_id());
        map.put("biz_content", bean.getBiz_content());
        map.put("charset", bean.getCharset());
        map.put("format", bean.getFormat());
        map.put("method", bean.getMethod());
        map.put("notify_url", bean.getNotify_url());
        map.put("sign_type", bean.getSign_type());
        map.put("timestamp", bean.getTimestamp());
        map.put("version", bean.getVersion());
        map.put("sign", bean.getSign());
        final String orderInfo = buildQueryString(map);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 waits until the Alipay flow ends. Its result map goes to the handler as
                // message 1, so the toast and activity start run on the handler's thread and not
                // on this worker thread.
                PayTask alipay = new PayTask(ToBePaidActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 在子线程调用支付流程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void payByWechat(WeiBean bean, int type) {
        // An empty prepay id shows an "already paid" toast, and no WeChat request is started.
        if (TextUtils.isEmpty(bean.getPrepayid())) {
            ToastUtils.show("该订单已支付");
            return;
        }
        TextDefaults.empty = bean.getAppid();
        // The numeric timestamp is turned into a string by concatenation because PayReq.timeStamp
        // is a String.
        startWechatPay(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(), bean.getTimestamp() + "", bean.getSign());
    }

    /**
     * Registers the app id with the WeChat API, then sends the PayReq from a new thread. The wxApi
     * field stays set so onDestroy can unregister it.
     */
    private void startWechatPay(final String appId, final String partnerId, final String prepayId, final String nonceStr, final String timeStamp, final String sign) {
        wxApi = WXAPIFactory.createWXAPI(ToBePaidActivity.this, appId, true);
        wxApi.registerApp(appId);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                // The package value is a fixed string and is not taken from the server response.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                wxApi.sendReq(request);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void onResume() {
        super.onResume();
        // AppSession.loggedIn is used as a one-shot flag. When it is set on return, the screen
        // opens PaidFinishActivity and clears the flag. It messages the guide only if this screen
        // did not create the order, and then it closes.
        if (AppSession.loggedIn) {
            startActivity(new Intent(this, PaidFinishActivity.class));
            AppSession.loggedIn = false;
            if (guideId != -1 && !ordered) {
                // For example, remark "早到" becomes ",备注:早到" and an empty remark becomes "".
                remark = TextUtils.isEmpty(remark) ? "" : ",备注:" + remark;
                MessageSender.sendTextMessage(String.valueOf(guideId), "购买了【" + title + "】" + remark);
            }
            finish();
        }
    }

    /**
     * 创建订单
     */
    @Override
    public void onOrderCreated(CreatOrderBean bean) {
        // Marking the order as created here stops onResume from sending the guide message.
        ordered = true;
        guideId = bean.getGuideId();
        orderNo = bean.getOrderNo();
    }

    @Override
    public void showMessage(int code, String message) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onTicketChecked(TicketBean bean, int type) {
        // If the ticket check passes, the normal order is paid with the same pay type. Otherwise
        // the push alias, stored login flag and token, train id and user id are reset, and the
        // screen closes.
        if (bean.getData().isFlag()) {
            presenter.payOrder(orderNo, type);
        } else {
            // Passes the current user id, cast to int, as the sequence number and an empty alias
            // to JPush.
            JPushInterface.setAlias(activity, (int) AppSession.userId, "");
            SpHelper.getInstance().putBoolean("loging_tag", false);
            SpHelper.getInstance().putString("token", "");
            TrainIdStore.clearTrainId();
            AppSession.userId = -1;
            LogoutHelper.logout();
            AccountPrefs.saveToken("");
            finish();
        }
    }

    /**
     * Handles only message 1, which carries the Alipay result map posted by payByZhi; other
     * message codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value is unused; only resultStatus decides success.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success. Any other status, including null,
                    // posts TrainOrderPayEvent(false) and shows a failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                        ToastUtils.show("支付成功");
                        startActivity(new Intent(ToBePaidActivity.this, PaidFinishActivity.class));
                        // This path does not check ordered and does not finish the activity,
                        // unlike the onResume path.
                        if (guideId != -1) {
                            remark = TextUtils.isEmpty(remark) ? "" : ",备注:" + remark;
                            MessageSender.sendTextMessage(String.valueOf(guideId), "购买了【" + title + "】" + remark);
                        }

                    } else {
                        EventBus.getDefault().post(new TrainOrderPayEvent(false));
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Joins the entries as key=value pairs separated by "&" in the map's iteration order. For
     * example, {a:"1 2", b:"x"} gives "a=1+2&b=x". An empty map makes keys.get(-1) throw
     * IndexOutOfBoundsException.
     */
    private String buildQueryString(Map<String, String> map) {
        List<String> keys = new ArrayList<String>(map.keySet());

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            sb.append(buildParam(key, map.get(key), true)).append("&");
        }

        String tailKey = keys.get(keys.size() - 1);
        sb.append(buildParam(tailKey, map.get(tailKey), true));

        return sb.toString();
    }

    /**
     * Appends the value URL-encoded as UTF-8, or raw if that encoding is reported as unsupported.
     * A null value makes URLEncoder.encode throw NullPointerException.
     */
    private String buildParam(String key, String value, boolean isEncoding) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if (isEncoding) {
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }

        return sb.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wxApi is non-null only after a WeChat payment was started in this activity.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }
}
