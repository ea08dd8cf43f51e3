/*
 * Shows one book's details and lets the user add it to or remove it from their shelf, buy it, and
 * read it once bought. initData asks the presenter for the details; showBookDetails fills the
 * views and caches name, cover, author, URL and both prices, which the click handlers and the
 * success screen reuse later. Buying is a chain of calls: the buy click asks the presenter to
 * create an order, showOrder keeps the order number and opens the pay-type dialog, and
 * onPayTypeSelected asks the presenter to pay. The View2 callbacks showZhiPay and showWeiPay then
 * hand the payment data to the Alipay or WeChat SDK. An Alipay result comes back through
 * payHandler on the main thread and, on success, opens BuyBookSuccessActivity.
 */
package yu.yftz.crhserviceguide.trainservice.read.details;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppSession;
import unnamed.BookDetailsContract;
import unnamed.BookDetailsPresenter;
import unnamed.BuyBookDialog;
import unnamed.CommonUtils;
import unnamed.DownloadListener;
import unnamed.DownloadTask;
import unnamed.ImageLoader;
import unnamed.PayResult;
import android.app.ProgressDialog;
import unnamed.SpHelper;
import unnamed.TextDefaults;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.BookDetailsBean;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.read.ReaderActivity;
import yu.yftz.crhserviceguide.trainservice.read.shelf.ReadBookShelfActivity;

public class ReadDetailsActivity extends BaseActivity<BookDetailsPresenter> implements BuyBookDialog.PayTypeListener, BookDetailsContract.View2 {
    @BindView(R.id.book_details_img)
    ImageView mBookBg;
    @BindView(R.id.book_details_name)
    TextView mTvBookName;
    @BindView(R.id.book_details_author)
    TextView mTvAuthor;
    @BindView(R.id.book_details_price)
    TextView mTvPrice;
    @BindView(R.id.activity_read_details_zhekou)
    TextView mTvZhekou;
    @BindView(R.id.book_details_content)
    TextView mTvContent;
    @BindView(R.id.book_details_buy)
    LinearLayout mBuyBtn;
    @BindView(R.id.book_details_more)
    TextView mTvMore;
    @BindView(R.id.book_details_add)
    LinearLayout mAddBtn;
    @BindView(R.id.book_details_read)
    LinearLayout mReadBtn;
    @BindView(R.id.book_details_remove)
    LinearLayout mRemoveBtn;
    /**
     * Taken from the "id" extra (0 if it is missing) and used as the book key in every presenter
     * call here.
     */
    private long bookId;
    /**
     * From the "from" extra: 0 shows the add button first, any other value shows the remove
     * button; showBookDetails later replaces this with the shelf flag from the details.
     */
    private int from = 0;
    private BuyBookDialog payDialog;
    private IWXAPI wxApi;
    /**
     * Set by showOrder and read by onPayTypeSelected, which sends whatever order number the most
     * recent showOrder stored.
     */
    private String orderNo;
    private String bookName;
    private String bookCover;
    private String author;
    private String bookUrl;
    /**
     * One-at-a-time guard for the read button: false while a read is being set up or a download is
     * pending, true again once the file opens or the download ends.
     */
    private boolean canRead = true;

    private String originalPrice;
    private String discountPrice;

    /**
     * Created while the activity is being built on the main thread, so it binds to the main
     * looper; the Alipay worker thread posts its result here so the toast and startActivity run on
     * the UI thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The only message sent here comes from showZhiPay's worker, with what set to 1 and
            // obj holding the map returned by payV2.
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.show("支付成功");
                    // Hands the cached details to the success screen: the original price goes
                    // under "zhe", which that screen strikes through, and the discounted price
                    // under "price".
                    startActivity(new Intent(ReadDetailsActivity.this, BuyBookSuccessActivity.class)
                            .putExtra("cover", bookCover)
                            .putExtra("zhe", originalPrice)
                            .putExtra("mUrl", bookUrl)
                            .putExtra("price", discountPrice));
                } else {
                    ToastUtils.show("支付失败");
                }
            }
        }

    };
    private ProgressDialog loadingDialog2;

    @Override
    public void initViews() {
        // Injects the presenter, which initData and the click handlers call, so injection has to
        // happen before them.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        loadingDialog2 = new ProgressDialog(this);
        mTvZhekou.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        bookId = getIntent().getLongExtra("id", 0);
        from = getIntent().getIntExtra("from", 0);
        presenter.loadBookDetails(bookId);
        if (from == 0) {
            mRemoveBtn.setVisibility(View.GONE);
            mAddBtn.setVisibility(View.VISIBLE);
        } else {
            mRemoveBtn.setVisibility(View.VISIBLE);
            mAddBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(
            {R.id.read_back_btn, R.id.read_book_shelf, R.id.book_details_buy, R.id.book_details_add, R.id.book_details_remove,
                    R.id.book_details_read, R.id.book_details_more}
    )
    void click(View view) {
        switch (view.getId()) {
            case R.id.read_back_btn:
                finish();
                break;
            case R.id.read_book_shelf:
                startActivity(new Intent(this, ReadBookShelfActivity.class));
                break;
            case R.id.book_details_add:
                // The stored "loging_tag" flag gates adding to the shelf; without it the user is
                // sent to LoginActivity and nothing is added.
                if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("userId", AppSession.userId);
                    map.put("bookId", bookId);
                    map.put("bookName", bookName);
                    map.put("bookCover", bookCover);
                    map.put("author", author);
                    presenter.addBook(map);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.book_details_buy:
                if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
                    // Order body built here is {items:[{count:1, resourceId:bookId, type:7}],
                    // type:2}; the created order comes back through showOrder.
                    Map<String, Object> map = new HashMap<>();
                    List<Object> items = new ArrayList<>();
                    Map<String, Object> p = new HashMap<>();
                    p.put("count", 1);
                    p.put("resourceId", bookId);
                    p.put("type", 7);
                    items.add(p);
                    map.put("items", items);
                    map.put("type", 2);
                    presenter.createOrder(map);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.book_details_remove:
                // Unlike add and buy, removing makes no login check before calling the presenter.
                presenter.removeBook(bookId);
                break;
            case R.id.book_details_read:
                if (canRead) {
                    canRead = false;
                    // bookUrl is set only by showBookDetails, so this path needs the details to
                    // have loaded; the file name is the URL's last path segment, as in the success
                    // screen.
                    String[] split = bookUrl.split("/");
                    String fileName = split[split.length - 1];
                    String folder = CommonUtils.getExternalAppDir(this);
                    File file = new File(folder + "/" + fileName);
                    // An existing file opens at once and the guard resets here; otherwise the
                    // guard stays false until onError or onFinish of the download.
                    if (file.exists()) {
                        startActivity(new Intent(this, ReaderActivity.class).putExtra("filename", folder + "/" + fileName));
                        canRead = true;
                    } else {
                        DownloadTask downloadTask = new DownloadTask.Builder()
                                //设置保存路径
                                .savePath(folder + "/" + fileName)
                                .tag(fileName)
                                //设置下载的URL地址
                                .url(bookUrl)
                                .listener(new DownloadListener() {
                                    @Override
                                    public void onStart() {
                                        loadingDialog2.show();
                                        loadingDialog2.setMessage("正在打开...");
                                    }

                                    @Override
                                    public void onError(String message) {
                                        canRead = true;
                                        loadingDialog2.dismiss();

                                    }

                                    @Override
                                    public void onFinish() {
                                        canRead = true;
                                        loadingDialog2.dismiss();
                                        startActivity(new Intent(ReadDetailsActivity.this, ReaderActivity.class).putExtra("filename", folder + "/" + fileName));
                                    }

                                    @Override
                                    public void onProgress(long totalBytes, long curBytes, boolean done) {

                                    }
                                })
                                .build();
                        downloadTask.start();
                    }
                }

                break;
            case R.id.book_details_more:
                // Lets the summary grow to ten lines and hides the button, so the expansion
                // happens once per screen.
                mTvContent.setMaxLines(10);
                mTvMore.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_details;
    }

    @Override
    public void showBookDetails(BookDetailsBean bean) {
        // These cached values feed the add map, the read path and the extras passed to the success
        // screen.
        bookUrl = bean.getBookUrl();
        ImageLoader.loadImage(this, bean.getCoverUrl(), mBookBg);
        mTvBookName.setText(bean.getBookName());
        bookName = bean.getBookName();
        bookCover = bean.getCoverUrl();
        author = bean.getAuthor();
        mTvAuthor.setText(bean.getAuthor());
        // Both prices are kept as the strings from CommonUtils.formatBigDecimal; the discounted
        // one is the main price, the original one goes in the struck-through view.
        discountPrice = CommonUtils.formatBigDecimal(bean.getDiscount());
        mTvPrice.setText("¥" + discountPrice);
        originalPrice = CommonUtils.formatBigDecimal(bean.getPrice());
        mTvZhekou.setText("¥" + originalPrice);
        mTvContent.setText(bean.getSummary());
        // Purchase state decides which single button shows: buy while unpaid, read once paid.
        if (bean.isPay()) {
            mBuyBtn.setVisibility(View.GONE);
            mReadBtn.setVisibility(View.VISIBLE);
        } else {
            mBuyBtn.setVisibility(View.VISIBLE);
            mReadBtn.setVisibility(View.GONE);
        }
        // The shelf flag from the details overrides the add/remove state that initData set from
        // the "from" extra.
        if (bean.isMyBookrackFlag()) {
            mRemoveBtn.setVisibility(View.VISIBLE);
            mAddBtn.setVisibility(View.GONE);
        } else {
            mRemoveBtn.setVisibility(View.GONE);
            mAddBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAddBookSuccess() {
        ToastUtils.show("添加成功");
        // Swaps the buttons so the screen matches the new shelf state without reloading the
        // details.
        mRemoveBtn.setVisibility(View.VISIBLE);
        mAddBtn.setVisibility(View.GONE);
    }

    @Override
    public void onRemoveBookSuccess() {
        ToastUtils.show("移出成功");
        mRemoveBtn.setVisibility(View.GONE);
        mAddBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrder(CreatOrderBean bean) {
        orderNo = bean.getOrderNo();
        // The dialog is created once and reused for later orders; this activity is both its
        // context and its PayTypeListener, so a choice comes back to onPayTypeSelected.
        if (payDialog == null) {
            payDialog = new BuyBookDialog(this, this);
        }
        payDialog.show();

    }

    @Override
    public void showZhiPay(ZhiBean bean, int type) {
        // LinkedHashMap keeps insertion order, so the query string lists the parameters in exactly
        // this order, ending with sign.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("app_id", bean.getApp_id());
        params.put("biz_content", bean.getBiz_content());
        params.put("charset", bean.getCharset());
        params.put("format", bean.getFormat());
        params.put("method", bean.getMethod());
        params.put("notify_url", bean.getNotify_url());
        params.put("sign_type", bean.getSign_type());
        params.put("timestamp", bean.getTimestamp());
        params.put("version", bean.getVersion());
        params.put("sign", bean.getSign());
        // Gives a string such as app_id=...&biz_content=...&...&sign=..., with every value
        // URL-encoded.
        final String orderInfo = buildQueryString(params);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ReadDetailsActivity.this);
                // payV2 returns only when the payment flow ends, so it runs on this worker thread
                // rather than the main thread; the result is posted to payHandler.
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

    @Override
    public void showWeiPay(WeiBean bean, int type) {
        // An empty or null prepay id stops here with a toast saying the order is already paid, and
        // no WeChat request is made.
        if (TextUtils.isEmpty(bean.getPrepayid())) {
            ToastUtils.show("该订单已支付");
            return;
        }
        TextDefaults.empty = bean.getAppid();
        payWithWeChat(bean.getAppid(), bean.getPartnerid(), bean.getPrepayid(), bean.getNoncestr(),
                "" + bean.getTimestamp(), bean.getSign());
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String message) {
        showToast(message);
    }

    private void payWithWeChat(String privateId, String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        // Each call creates and registers a new IWXAPI with the app id and replaces the one in
        // wxApi; onDestroy unregisters only the last.
        wxApi = WXAPIFactory.createWXAPI(this, privateId, true);
        wxApi.registerApp(privateId);
        Runnable payWeChat = new Runnable() {
            @Override
            public void run() {
                PayReq request = new PayReq();
                request.appId = privateId;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                // Fixed package value sent with every WeChat app-payment request.
                request.packageValue = "Sign=WXPay";
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                wxApi.sendReq(request);
            }
        };

        Thread payThread = new Thread(payWeChat);
        payThread.start();
    }

    /**
     * Joins the entries as key=value pairs separated by "&", in the map's order, URL-encoding only
     * the values. The loop writes every entry but the last with a trailing "&", then the last is
     * added without one. The map needs at least one entry, because with none keys.get(-1) throws
     * IndexOutOfBoundsException. Example: {"a":"x y","b":"1"} gives "a=x+y&b=1".
     */
    private String buildQueryString(Map<String, String> params) {
        List<String> keys = new ArrayList<>(params.keySet());

        StringBuilder queryString = new StringBuilder();

        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            String value = params.get(key);

            queryString.append(encodeParam(key, value, true)).append("&");
        }

        String lastKey = keys.get(keys.size() - 1);
        String lastValue = params.get(lastKey);

        queryString.append(encodeParam(lastKey, lastValue, true));

        return queryString.toString();
    }

    /**
     * The key is always added as is; with encode true the value is UTF-8 URL-encoded (a space
     * becomes "+", "/" becomes "%2F"), and if encoding throws, the raw value is added instead.
     */
    private String encodeParam(String key, String value, boolean encode) {
        StringBuilder param = new StringBuilder();
        param.append(key).append("=");
        if (encode) {
            try {
                param.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                param.append(value);
            }
        } else {
            param.append(value);
        }

        return param.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // wxApi is set only once a WeChat payment has started, hence the null check.
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When AppSession.loggedIn is set on return to this screen, it opens the success screen
        // with the cached details, clears the flag so this fires once, and closes this screen.
        if (AppSession.loggedIn) {
            startActivity(new Intent(this, BuyBookSuccessActivity.class)
                    .putExtra("cover", bookCover)
                    .putExtra("zhe", originalPrice)
                    .putExtra("mUrl", bookUrl)
                    .putExtra("price", discountPrice));
            AppSession.loggedIn = false;
            finish();
        }
    }

    @Override
    public void onPayTypeSelected(int type) {
        // A type of 2 is passed through as 2; any other value is sent as 1.
        if (type == 2) {
            presenter.pay(orderNo, 2);
        } else {
            presenter.pay(orderNo, 1);
        }
        // The dialog closes right after the pay request; the presenter's answer arrives later
        // through showZhiPay or showWeiPay.
        payDialog.dismiss();
    }
}
