/*
 * Shows a created hotel order and takes payment for it through Alipay or WeChat Pay. initData
 * fills the order details from the Intent and asks the presenter to load the order, which reports
 * back through showFee and showCountdown. The user picks a method, pay() asks the presenter to
 * pay, and the matching callback starts that SDK on a background thread. The Alipay result comes
 * back through the handler; onResume also opens HotelPaidActivity when AppSession.loggedIn is set.
 * On either success path the chosen method and amount are passed to HotelPaidActivity and this
 * screen closes.
 */
package yu.yftz.crhserviceguide.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppSession;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.PayResult;
import unnamed.PaymentContract;
import unnamed.PaymentPresenter;
import unnamed.RoomDateHolder;
import unnamed.TextDefaults;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.HotelRoomBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public class HotelOrderPayActivity extends BaseActivity<PaymentPresenter> implements PaymentContract.View2 {

    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_book_name)
    TextView mTvBookName;
    @BindView(R.id.tv_book_mobile)
    TextView mTvBookMobile;
    @BindView(R.id.tv_hotel_name)
    TextView mTvHotelName;
    @BindView(R.id.rv_rooms)
    RecyclerView mRvRooms;
    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.tv_min1)
    TextView mTvMin1;
    @BindView(R.id.tv_min2)
    TextView mTvMin2;
    @BindView(R.id.tv_sec1)
    TextView mTvSec1;
    @BindView(R.id.tv_sec2)
    TextView mTvSec2;
    @BindView(R.id.tv_pay_price)
    TextView mTvPayPrice;
    @BindView(R.id.iv_wx_pay)
    ImageView mIvWxPay;
    @BindView(R.id.iv_ali_pay)
    ImageView mIvAliPay;

    /**
     * Order number that is shown on screen and sent to the presenter both to load details and to
     * pay.
     */
    private String orderNo;
    private BaseRecyclerAdapter<HotelRoomBean> roomAdapter;
    /**
     * The amount part of the total line, the text before its first slash, which is passed on to
     * HotelPaidActivity.
     */
    private String totalPrice;
    /**
     * Kept so onDestroy can release the WeChat app registration.
     */
    private IWXAPI wxApi;

    @Override
    public void initViews() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_order_pay;
    }

    /**
     * Called by the commit screen with the order number, the date text used on every room row and
     * the total line as it was shown there.
     */
    public static void start2(Context context, ArrayList<HotelRoomBean> rooms,
                             String checkTime,String hotelName, String names, String mobile,String orderNo,String total){
        Intent starter = new Intent(context, HotelOrderPayActivity.class);
        starter.putExtra("order_no",orderNo);
        starter.putExtra("rooms",rooms);
        starter.putExtra("check_time",checkTime);
        starter.putExtra("hotel_name",hotelName);
        starter.putExtra("names",names);
        starter.putExtra("mobile",mobile);
        starter.putExtra("total",total);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        orderNo=getIntent().getStringExtra("order_no");
        mTvOrderNo.setText(orderNo);
        String hotelName=getIntent().getStringExtra("hotel_name");
        mTvHotelName.setText(hotelName);
        String names = getIntent().getStringExtra("names");
        mTvBookName.setText(names);
        String mobile = getIntent().getStringExtra("mobile");
        mTvBookMobile.setText(mobile);
        final String checkTime=getIntent().getStringExtra("check_time");
        final ArrayList<HotelRoomBean> rooms = getIntent().getParcelableArrayListExtra("rooms");

        mRvRooms.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        roomAdapter = new BaseRecyclerAdapter<HotelRoomBean>(activity,rooms) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new RoomDateHolder(parent,checkTime);
            }
        };
        mRvRooms.setAdapter(roomAdapter);
        String total=getIntent().getStringExtra("total");
        // E.g. "2100元/3晚/3间" yields "2100元"; the total must contain a slash, or substring throws.
        totalPrice = total.substring(0,total.indexOf("/"));
        SpannableString ss = new SpannableString(total);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.col_fc7b1d)),0,
                total.indexOf("/")+1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvTotal.setText(ss);
        // The presenter answers through the showFee and showCountdown callbacks.
        presenter.loadOrderDetails(orderNo);
    }

    /**
     * Selected method: -1 for none, 2 for Alipay, 1 for WeChat; it is sent to presenter.pay and
     * later to HotelPaidActivity.
     */
    private int payWay=-1;

    @OnClick({R.id.fl_ali_pay, R.id.fl_wx_pay})
    void selectPayWay(View view) {
        switch (view.getId()){
            case R.id.fl_ali_pay:
                // Clears the other icon first, so only the last option tapped stays selected.
                mIvWxPay.setSelected(false);
                mIvAliPay.setSelected(true);
                payWay=2;
                break;
            case R.id.fl_wx_pay:
                mIvAliPay.setSelected(false);
                mIvWxPay.setSelected(true);
                payWay=1;
                break;
        }
    }

    @OnClick(R.id.tv_pay)
    void pay() {
        // Payment waits until a method is chosen; the loading shown next is hidden by whichever
        // payment or message callback the presenter calls.
        if (payWay == -1) {
            showToast("请选择支付方式");
            return;
        }
        showLoading3();
        presenter.pay(orderNo, payWay);
    }

    @Override
    public void showAlipayPay(ZhiBean zhiBean, int payWay) {
        hideLoading3();
        // LinkedHashMap keeps insertion order, so the query string lists the fields in exactly
        // this order, with sign last.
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
        final String orderInfo = buildQueryString(params);
        // PayTask.payV2 blocks while the Alipay flow runs, so it is called off the main thread and
        // its result map is posted to handler as message 1.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(HotelOrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the main thread along with the activity, so handleMessage runs there and can show
     * toasts and finish the activity.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Only resultStatus is checked; any other value shows a failure toast and
                    // leaves the screen open so the user can pay again.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    String resultInfo = payResult.getResultStatus();
                    // resultStatus 9000 means the payment succeeded
                    if (TextUtils.equals(resultInfo, "9000")) {
                        ToastUtils.show("支付成功");
                        HotelPaidActivity.start(activity,payWay,totalPrice);
                        finish();
                    } else {
                        ToastUtils.show("支付失败");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Joins key=encodedValue pairs with "&" and no trailing separator, e.g. {a: "x y", b: "1"}
     * gives "a=x+y&b=1"; at least one entry is needed, since the last key is read by index.
     */
    private String buildQueryString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            sb.append(appendParam(key, params.get(key), true)).append("&");
        }
        String key = keys.get(keys.size() - 1);
        sb.append(appendParam(key, params.get(key), true));

        return sb.toString();
    }

    /**
     * With encoding on, the value is URL-encoded as UTF-8; if that charset were refused, the raw
     * value is appended instead.
     */
    private String appendParam(String key, String value, boolean encoding) {
        StringBuilder sb = new StringBuilder();
        sb.append(key).append("=");
        if (encoding) {
            try {
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                sb.append(value);
                return sb.toString();
            }
        }
        sb.append(value);
        return sb.toString();
    }

    @Override
    public void showWeiChatPay(WeiBean wxPayBean, int payWay) {
        hideLoading3();
        // An empty prepay id is taken to mean the order is already paid, and WeChat is not
        // launched.
        if (TextUtils.isEmpty(wxPayBean.getPrepayid())) {
            ToastUtils.show("该订单已支付");
            return;
        }
        // The app id is also stored in the shared TextDefaults.empty field.
        TextDefaults.empty = wxPayBean.getAppid();
        launchWeChatPay(wxPayBean.getAppid(), wxPayBean.getPartnerid(),
                wxPayBean.getPrepayid(), wxPayBean.getNoncestr(),
                wxPayBean.getTimestamp() + "", wxPayBean.getSign());
    }

    private void launchWeChatPay(final String appId, final String partnerId, final String prepayId,
                                 final String nonceStr, final String timeStamp, final String sign) {
        // Creates the API and registers the app id that came back with the order before the
        // request is sent on a new thread.
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = appId;
                req.partnerId = partnerId;
                req.prepayId = prepayId;
                // A fixed package value that the WeChat SDK expects for app payments.
                req.packageValue = "Sign=WXPay";
                req.nonceStr = nonceStr;
                req.timeStamp = timeStamp;
                req.sign = sign;
                wxApi.sendReq(req);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showCountdown(int min1, int min2, int sec1, int sec2, boolean needFinish) {
        mTvMin1.setText(min1+"");
        mTvMin2.setText(min2+"");
        mTvSec1.setText(sec1+"");
        mTvSec2.setText(sec2+"");
        if (needFinish) {
            showToast("订单已超时");
            finish();
        }
    }

    @Override
    public void showFee(String price) {
        mTvPayPrice.setText(price);
    }

    @Override
    public void showMessage(int code, String message) {
        hideLoading3();
        showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A set flag counts as a finished payment: this opens HotelPaidActivity, clears the flag
        // so it acts only once, and closes the screen.
        if (AppSession.loggedIn){
            HotelPaidActivity.start(activity,payWay,totalPrice);
            AppSession.loggedIn=false;
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown first, then releases the WeChat registration, but only if a WeChat
        // payment was started.
        presenter.cancelCountdown();
        super.onDestroy();
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }
}
