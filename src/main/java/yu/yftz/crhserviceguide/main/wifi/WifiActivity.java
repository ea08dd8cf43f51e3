/*
 * Sells data packages for the current Wi-Fi: it shows the connected network name, lists packages
 * from the presenter in a three-column grid, and takes a coupon code, a package and a payment
 * method. Paying runs from submitExchange to presenter.createOrder, then showOrderNo calls
 * presenter.pay. The presenter answers through showZhiPay (Alipay) or showWeiPay (WeChat Pay).
 * Alipay's result reaches payHandler on the main thread. Remaining traffic is reloaded on resume
 * and after a coupon is redeemed.
 */
package yu.yftz.crhserviceguide.main.wifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppSession;
import unnamed.FollowDialog;
import unnamed.GridSpacingItemDecoration;
import unnamed.KeyboardUtil;
import unnamed.LoginChecker;
import unnamed.PayResult;
import unnamed.TextDefaults;
import unnamed.ToastUtils;
import unnamed.WifiContract;
import unnamed.WifiListAdapter;
import unnamed.WifiPresenterImpl;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.WifiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;
import yu.yftz.crhserviceguide.details.guide.PaidFinishActivity;

public class WifiActivity extends BaseActivity<WifiPresenterImpl> implements WifiListAdapter.WifiItemListener, WifiContract.WifiView {
    @BindView(R.id.wifi_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.wifi_number)
    TextView mTvWifiNumber;
    @BindView(R.id.wifi_name)
    TextView mTvWifiName;
    @BindView(R.id.wifi_zhi_state)
    ImageView mPayZHiState;
    @BindView(R.id.wifi_wei_state)
    ImageView mPayWeiState;
    @BindView(R.id.tv_follow_tip)
    TextView mTvFollowTip;
    @BindView(R.id.et_code)
    EditText mEtCode;

    private IWXAPI wxApi;
    private ArrayList<WifiBean> wifiList = new ArrayList<>();
    private WifiListAdapter wifiAdapter;
    /**
     * Stays -1 until a payment method is tapped; click sets 1 for WeChat Pay and 2 for Alipay, and
     * the value is passed to presenter.pay.
     */
    private int payType = -1;
    /**
     * Index into wifiList of the tapped package, or -1 until one is chosen; submitExchange reads
     * the id at this index.
     */
    private int selectedPackage = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        MobclickAgent.onEvent(this,"wifi");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 3, 10, false));
        wifiAdapter = new WifiListAdapter(this, wifiList, this);
        mRecyclerView.setAdapter(wifiAdapter);
        String wifiName = null;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifiManager.getConnectionInfo();
        if (wifiinfo != null) {
            wifiName = wifiinfo.getSSID();
        }

        // getSSID may return the name wrapped in double quotes, which are stripped here; with no
        // connection info the label is empty.
        mTvWifiName.setText(wifiName == null ? "" : wifiName.replace("\"", ""));

        SpannableString spannableString = new SpannableString(mTvFollowTip.getText().toString());
        // Characters at indexes 3 and 4 of the tip text are recolored and set to 17, because the
        // end index 5 is exclusive; the true argument of AbsoluteSizeSpan makes that size
        // density-independent pixels.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.col_ff6232)), 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(17, true);
        spannableString.setSpan(sizeSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvFollowTip.setText(spannableString);
        presenter.loadWifiMenu();
    }

    @Override
    public void onItemClick(int position) {
        selectedPackage = position;
        // Keeps exactly one package selected: the tapped one is marked true and all others false.
        for (int i = 0; i < wifiList.size(); i++) {
            if (i == position) {
                wifiList.get(i).setSelected(true);
            } else {
                wifiList.get(i).setSelected(false);
            }
        }
        wifiAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSurplus(String surplus) {
        mTvWifiNumber.setText(surplus);
    }

    @Override
    public void showWifiList(List<WifiBean> wifiResults) {
        // Appends to the list the adapter was built on, so the new rows appear after the notify.
        wifiList.addAll(wifiResults);
        wifiAdapter.notifyDataSetChanged();
    }

    @OnClick
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_check_code:
                String code = mEtCode.getText().toString().trim();
                // A blank code is rejected before any request; the loading indicator shown below
                // is hidden again in onWifiCheckSuccess or showMessage.
                if(TextUtils.isEmpty(code)){
                    showToast("请输入优惠码");
                    return;
                }
                showLoading3();
                presenter.checkWifiCode(code);
                break;
            case R.id.wifi_pay_wei:
                payType = 1;
                mPayZHiState.setSelected(false);
                mPayWeiState.setSelected(true);
                break;
            case R.id.wifi_pay_zhi:
                payType = 2;
                mPayZHiState.setSelected(true);
                mPayWeiState.setSelected(false);
                break;
            case R.id.tv_pay:
                // Payment proceeds only when LoginChecker reports a login, and then only once both
                // a method and a package are chosen, which keeps selectedPackage valid in
                // submitExchange.
                if (LoginChecker.isLoggedIn(activity)) {
                    if (payType == -1) {
                        showToast("请选择支付方式");
                        return;
                    }
                    if (selectedPackage == -1) {
                        showToast("请选择流量套餐");
                        return;
                    }
                    submitExchange();
                }
                break;
            case R.id.tv_follow:
                // Copies a fixed account name to the clipboard before the follow dialog opens.
                KeyboardUtil.copyToClipboard(getApplicationContext(), (CharSequence) "demoaccount");
                new FollowDialog(activity).show();
                break;
            case R.id.wifi_back_btn:
                finish();
                break;
        }
    }

    @Override
    public void onWifiCheckSuccess() {
        hideLoading3();
        showToast("兑换成功");
        // A redeemed code changes the remaining traffic, so it is fetched again.
        presenter.loadSurplus();
    }

    /**
     * Builds a one-item order for the selected package with start and end time both set to now;
     * the order type is the string "5" and the item type the integer 10. The order number comes
     * back through showOrderNo.
     */
    private void submitExchange() {
        Map<String, Object> map = new HashMap<>();
        long time = System.currentTimeMillis();
        map.put("startTime", time);
        map.put("endTime", time);
        map.put("type", "5");
        ArrayList<Object> list = new ArrayList<>();
        Map<String, Object> item = new HashMap<>();
        item.put("count", 1);
        item.put("resourceId", wifiList.get(selectedPackage).getId());
        item.put("type", 10);
        item.put("startTime", time);
        item.put("endTime", time);
        list.add(item);
        map.put("items", list);
        showLoading3();
        presenter.createOrder(map);
    }

    @Override
    public void showOrderNo(String orderNo) {
        // Uses payType as it stands now, which is the method chosen in click.
        presenter.pay(orderNo, payType);
    }

    @Override
    public void showZhiPay(ZhiBean zhiBean, int orderNo) {
        hideLoading3();
        // LinkedHashMap keeps insertion order, so the string built below lists the keys exactly in
        // this order, with sign last.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("app_id", zhiBean.getApp_id());
        map.put("biz_content", zhiBean.getBiz_content());
        map.put("charset", zhiBean.getCharset());
        map.put("format", zhiBean.getFormat());
        map.put("method", zhiBean.getMethod());
        map.put("notify_url", zhiBean.getNotify_url());
        map.put("sign_type", zhiBean.getSign_type());
        map.put("timestamp", zhiBean.getTimestamp());
        map.put("version", zhiBean.getVersion());
        map.put("sign", zhiBean.getSign());
        final String orderInfo = buildSignString(map);
        // payV2 runs on a new thread, off the main thread; its result map reaches payHandler as a
        // message with what set to 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(WifiActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Joins the entries as key=value pairs separated by &, with no trailing &. Because encode is
     * fixed to true, each value is URL-encoded as UTF-8 while keys are left as they are; for {a:
     * "x y", b: "1"} the result is a=x+y&b=1.
     */
    private String buildSignString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        boolean encode = true;
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            String value = params.get(key);
            content.append(encodeParam(key, value, encode));
            content.append("&");
        }
        String lastKey = keys.get(keys.size() - 1);
        String lastValue = params.get(lastKey);
        content.append(encodeParam(lastKey, lastValue, encode));
        return content.toString();

    }

    private String encodeParam(String key, String value, boolean encode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if (encode) {
            try {
                sb.append(URLEncoder.encode(value, "UTF-8"));//utf-8编码
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    @Override
    public void showWeiPay(WeiBean weiBean, int orderNo) {
        hideLoading3();
        // An empty prepay id is reported as an already paid order, and no payment request is sent.
        if (TextUtils.isEmpty(weiBean.getPrepayid())) {
            ToastUtils.show("该订单已支付");
            return;
        }
        // Stores the app id in TextDefaults.empty before the request is sent.
        TextDefaults.empty = weiBean.getAppid();
        sendWeChatPay(weiBean.getAppid(), weiBean.getPartnerid(), weiBean.getPrepayid(), weiBean.getNoncestr(), weiBean.getTimestamp() + "", weiBean.getSign());
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can touch
     * views and start activities. It handles only what 1, the code posted by showZhiPay.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the presenter's testWifi runs and PaidFinishActivity opens;
                        // any other status only shows a failure toast.
                        ToastUtils.show("支付成功");
                        presenter.testWifi();
                        startActivity(new Intent(WifiActivity.this, PaidFinishActivity.class));
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
            }
        }
    };

    private void sendWeChatPay(final String appid, final String partnerid, final String prepayid, final String noncestr, final String timestamp, final String sign) {
        // Each payment creates a new IWXAPI and registers it with the app id; onDestroy
        // unregisters the most recent one.
        wxApi = WXAPIFactory.createWXAPI(this, appid, true);
        wxApi.registerApp(appid);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = appid;
                request.partnerId = partnerid;
                request.prepayId = prepayid;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = noncestr;
                request.timeStamp = timestamp;
                request.sign = sign;
                wxApi.sendReq(request);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showMessage(int errCode, String msg) {
        hideLoading3();
        showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AppSession.loggedIn flag is read and cleared at once, so testWifi and the
        // PaidFinishActivity launch happen once each time the flag is set.
        if(AppSession.loggedIn){
            AppSession.loggedIn = false;
            presenter.testWifi();
            startActivity(new Intent(this,PaidFinishActivity.class));
        }
        // Remaining traffic is fetched only for a logged-in user; otherwise the label asks the
        // user to log in.
        if(LoginChecker.isLoggedIn()){
            presenter.loadSurplus();
        }else{
            mTvWifiNumber.setText("登录查看剩余流量");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wxApi stays null unless a WeChat Pay request was made.
        if (wxApi != null) wxApi.unregisterApp();
    }
}
