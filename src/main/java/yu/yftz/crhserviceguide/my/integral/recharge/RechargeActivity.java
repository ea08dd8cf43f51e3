/*
 * Lets the user buy points: it lists recharge packages in a three-column grid, records the tapped
 * package, creates an order through the presenter when buy is pressed, then pays that order with
 * Alipay or WeChat according to payType. The presenter reports back through the RechargeView
 * methods, and a zero-fee order skips payment and goes straight to PaidFinishActivity. After an
 * Alipay success, or in onResume when AppSession.loggedIn is set, the chosen package's coupon
 * value is added to the session user's score before PaidFinishActivity opens. The click handlers,
 * payHandler and onResume all share the selection fields and the score label.
 */
package yu.yftz.crhserviceguide.my.integral.recharge;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import unnamed.EventBus;
import unnamed.GridSpacingItemDecoration;
import unnamed.PayResult;
import unnamed.RechargeAdapter;
import unnamed.RechargeContract;
import unnamed.RechargePresenter;
import unnamed.TextDefaults;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.RechargeBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;
import yu.yftz.crhserviceguide.details.guide.PaidFinishActivity;
import yu.yftz.crhserviceguide.train.bean.TrainOrderPayEvent;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeAdapter.RechargeItemClickListener, RechargeContract.RechargeView {

    @BindView(R.id.recharge_number)
    TextView mTvWifiNumber;
    @BindView(R.id.recharge_name)
    TextView mTvWifiName;
    @BindView(R.id.recharge_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recharge_zhi_state)
    ImageView mPayZHiState;
    @BindView(R.id.recharge_wei_state)
    ImageView mPayWeiState;

    private RechargeAdapter rechargeAdapter;
    /**
     * Backing list shared with rechargeAdapter; it is changed in place, so the adapter must be
     * notified after every change.
     */
    private ArrayList<RechargeBean> rechargeList = new ArrayList<>();
    // 1 = WeChat pay, 2 = Alipay
    private int payType = 1;
    /**
     * Id of the tapped package, sent as resourceId by buy; it stays 0 until an item is tapped.
     */
    private long selectedRechargeId;
    /**
     * Coupon value of the tapped package, added to the score once a payment succeeds.
     */
    private int selectedCoupon = 0;
    /**
     * Kept so onDestroy can unregister the WeChat API created by the last payment.
     */
    private IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        // The three columns here must match the span count given to the item decoration on the
        // next line.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 3, 10, false));
        rechargeAdapter = new RechargeAdapter(this, rechargeList, this);
        mRecyclerView.setAdapter(rechargeAdapter);

        mTvWifiNumber.setText(AppSession.userInfo.getScore() + "");
        presenter.loadRechargeList("");
    }

    @Override
    public void showOrderCreated(CreatOrderBean creatOrderBean) {
        // A zero fee leaves nothing to pay, so the payment step is skipped and this screen closes.
        if (creatOrderBean.getFee() == 0) {
            startActivity(new Intent(this, PaidFinishActivity.class));
            this.finish();
        } else {
            // The fee is stored in the shared session before the presenter is asked to pay this
            // order number with the current payType.
            AppSession.fee = creatOrderBean.getFee();
            presenter.payOrder(creatOrderBean.getOrderNo(), payType);
        }
    }

    @Override
    public void showRechargeList(ArrayList<RechargeBean> pRechargeList) {
        // Appends without clearing, so a second call adds packages after the ones already shown.
        rechargeList.addAll(pRechargeList);
        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAliPay(ZhiBean aliPayBean, int type) {
        // LinkedHashMap keeps insertion order, so buildSignContent writes the keys in exactly this
        // order, with sign last.
        Map<String, String> mapParams = new LinkedHashMap<>();
        mapParams.put("app_id", aliPayBean.getApp_id());
        mapParams.put("biz_content", aliPayBean.getBiz_content());
        mapParams.put("charset", aliPayBean.getCharset());
        mapParams.put("format", aliPayBean.getFormat());
        mapParams.put("method", aliPayBean.getMethod());
        mapParams.put("notify_url", aliPayBean.getNotify_url());
        mapParams.put("sign_type", aliPayBean.getSign_type());
        mapParams.put("timestamp", aliPayBean.getTimestamp());
        mapParams.put("version", aliPayBean.getVersion());
        mapParams.put("sign", aliPayBean.getSign());
        String payText = buildSignContent(mapParams);
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and hands its
        // result map to payHandler, which runs on the main thread where views can be touched.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(RechargeActivity.this);
            Map<String, String> result = alipay.payV2(payText, true);

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            payHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showWeChatPay(WeiBean wechatPayBean, int type) {
        // An empty prepay id is treated as an order that is already paid, so no WeChat request is
        // made.
        if (TextUtils.isEmpty(wechatPayBean.getPrepayid())) {
            ToastUtils.show("该订单已支付");
            return;
        }
        TextDefaults.empty = wechatPayBean.getAppid();
        startWeChatPay(wechatPayBean.getAppid(), wechatPayBean.getPartnerid(), wechatPayBean.getPrepayid(), wechatPayBean.getNoncestr(), wechatPayBean.getTimestamp() + "", wechatPayBean.getSign());
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @OnClick
    void back(View view) {
        this.finish();
    }

    @Override
    public void onItemClick(int position) {
        // Single selection: only the tapped position ends up selected, and its coupon and id
        // become the values used by buy and by the score update.
        for (int i = 0; i < rechargeList.size(); i++) {
            if (i == position) {
                rechargeList.get(i).setSelected(true);
                this.selectedCoupon = rechargeList.get(i).getCoupon();
                this.selectedRechargeId = rechargeList.get(i).getId();
            } else {
                rechargeList.get(i).setSelected(false);
            }
        }
        rechargeAdapter.notifyDataSetChanged();
    }

    @OnClick
    void click(View view) {
        // Both payment rows call this method; the view id picks payType and which of the two
        // indicators shows as selected.
        switch (view.getId()) {
            case R.id.recharge_pay_zhi:
                payType = 2;
                mPayZHiState.setSelected(true);
                mPayWeiState.setSelected(false);
                break;
            case R.id.recharge_pay_wei:
                payType = 1;
                mPayZHiState.setSelected(false);
                mPayWeiState.setSelected(true);
                break;
        }
    }

    @OnClick
    void buy(View view) {

        // Request body: an items list holding one entry for the selected package with count 1,
        // plus an order-level type; the numeric type codes are passed on as they are.
        List<HashMap<String, Object>> orders = new ArrayList<>();
        HashMap<String, Object> item = new HashMap<>();
        item.put("count", 1);
        item.put("resourceId", selectedRechargeId);
        item.put("type", 9);
        orders.add(item);
        Map<String, Object> data = new HashMap<>();
        data.put("items", orders);
        data.put("type", 4);
        presenter.createOrder(data);
    }

    /**
     * 调起微信支付
     */
    private void startWeChatPay(final String appid, final String partnerid, final String prepayid, final String nooce, final String time, final String sign) {
        // Creates and registers the API with the appid from the server response, replacing any
        // earlier instance held in wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, appid, true);
        wxApi.registerApp(appid);
        Runnable payRunnable = () -> {
            PayReq req = new PayReq();
            req.appId = appid;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            // Fixed package value that the WeChat SDK expects for app payments.
            req.packageValue = "Sign=WXPay";
            req.nonceStr = nooce;
            req.timeStamp = time;
            req.sign = sign;
            wxApi.sendReq(req);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wxApi is only set once a WeChat payment has started, so it can still be null here.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }

    /**
     * 支付宝支付
     **/
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Built with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread's looper.
     */
    private Handler payHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        // Adds the selected package's coupon to the cached score; the label is
                        // null once the views are unbound, so it is updated only while they are
                        // still bound.
                        int score = AppSession.userInfo.getScore();
                        AppSession.userInfo.setScore(score + selectedCoupon);
                        if (mTvWifiNumber != null) {
                            mTvWifiNumber.setText(AppSession.userInfo.getScore() + "");
                        }
                        startActivity(new Intent(RechargeActivity.this, PaidFinishActivity.class));
                    } else {
                        // Any status other than 9000 counts as failure and is also broadcast as a
                        // failed TrainOrderPayEvent.
                        EventBus.getInstance().post(new TrainOrderPayEvent(false));
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /*
     * 支付宝相关
     */
    private String buildSignContent(Map<String, String> params) {
        // Joins the entries as key=value pairs separated by &, in the map's iteration order,
        // URL-encoding each value; for example {a=1, b=x y} gives a=1&b=x+y. The map must hold at
        // least one entry, because the last key is read on its own so that no trailing & is
        // written.
        List<String> mListKey = new ArrayList<>(params.keySet());
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < mListKey.size() - 1; i++) {
            String key = mListKey.get(i);
            content.append(encodeParam(key, params.get(key), true)).append("&");
        }
        String tailKey = mListKey.get(mListKey.size() - 1);
        content.append(encodeParam(tailKey, params.get(tailKey), true));
        return content.toString();
    }

    /**
     * Builds one key=value pair; when encode is true the value is URL-encoded as UTF-8, and if
     * that charset is rejected the raw value is used instead.
     */
    private String encodeParam(String key, String value, boolean encode) {
        StringBuilder content = new StringBuilder();
        content.append(key).append("=");
        if (encode) {
            try {
                content.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                content.append(value);
            }
        } else {
            content.append(value);
        }
        return content.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the session flag is set, it is cleared first so each setting of it is credited only
        // once; then the coupon value is added to the score and this screen is replaced by
        // PaidFinishActivity.
        if (AppSession.loggedIn) {
            AppSession.loggedIn = false;
            int score = AppSession.userInfo.getScore();
            AppSession.userInfo.setScore(score + selectedCoupon);
            if (mTvWifiNumber != null) {
                mTvWifiNumber.setText(AppSession.userInfo.getScore() + "");
            }
            startActivity(new Intent(RechargeActivity.this, PaidFinishActivity.class));
            this.finish();
        }
    }
}
