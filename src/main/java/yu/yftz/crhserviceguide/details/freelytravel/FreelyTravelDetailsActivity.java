/*
 * Shows one self-guided travel product and turns a chosen start date into an order. initData reads
 * the product id from the intent, asks the presenter for the details and listens to the calendar.
 * The presenter answers through showTravelDetails, which fills the banner, header, HTML body and
 * first comment and stores the trip length. The buy button combines the stored start time and trip
 * length into an order map for presenter.createOrder, and showOrder then opens the payment screen
 * with the returned order number and fee. A logged-in buy before any date is picked only shows a
 * prompt, because startTime stays 0 until the calendar reports one.
 */
package yu.yftz.crhserviceguide.details.freelytravel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppSession;
import rx.functions.Action1;
import unnamed.OrderContract;
import unnamed.PermissionHelper;
import unnamed.SpHelper;
import rx.Subscription;
import unnamed.TravelOrderPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.FreelyTravelDetailsBean;
import yu.yftz.crhserviceguide.bean.ResourBean;
import yu.yftz.crhserviceguide.details.guide.tobepaid.ToBePaidActivity;
import yu.yftz.crhserviceguide.details.guide.widght.GuideDetailsComment;
import yu.yftz.crhserviceguide.login.login.LoginActivity;
import yu.yftz.crhserviceguide.widght.FreelyTravelDetailsBanner;
import yu.yftz.crhserviceguide.widght.MyScrollView;
import yu.yftz.crhserviceguide.widght.mycalendar.MyCalendar;

public class FreelyTravelDetailsActivity extends BaseActivity<TravelOrderPresenter> implements OrderContract.View2 {

    @BindView(R.id.item_travel_freely_details_header)
    ItemTravelFreelyDetailsHeader mItemTravelFreelyDetailsHeader;


    @BindView(R.id.free_details_img)
    FreelyTravelDetailsBanner mImageView;

    @BindView(R.id.item_date_select)
    MyCalendar mMyCalendar;

    @BindView(R.id.free_details_img_layout)
    WebView mWebView;

    @BindView(R.id.guide_details_comment)
    GuideDetailsComment mGuideDetailsComment;

    @BindView(R.id.guide_details_scrollview)
    MyScrollView mMyScrollView;
    /**
     * Start of the trip in milliseconds, as the endTime sum in click treats it; 0 means no date
     * has been picked yet, and click rejects any value <= 0.
     */
    private long startTime;
    /**
     * Trip length in days, taken from getLongtime() once the details load; while it is still 0,
     * the computed endTime equals startTime.
     */
    private int travelDays;
    /**
     * Set once in initData and used twice: for the details request and in the order's ResourBean
     * item.
     */
    private long productId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_freely_travel_details;
    }

    @Override
    public void initViews() {
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        String[] param = getIntent().getStringArrayExtra("param");

        if (param == null) {
            // Used when no "param" array is passed; getLong returns 0 if the "id" extra is
            // missing.
            productId = getIntent().getExtras().getLong("id");
        } else {
            // Takes the text after the first '=', e.g. "id=42" gives 42, or the whole value when it
            // has no '='. A non-numeric value throws here.
            productId = Long.valueOf(param[0].substring(param[0].indexOf('=') + 1));
        }

        // The reply arrives asynchronously in showTravelDetails; travelDays is only valid after
        // that.
        presenter.loadFreelyTravelDetails(productId);


        // The lambda's parameter shadows the field of the same name, so the value is stored
        // through setStartTime.
        mMyCalendar.setOnDateListener(startTime -> {
            setStartTime(startTime);
        });
    }

    private void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void showTravelDetails(FreelyTravelDetailsBean freelyTravelDetailsBean) {
        // An empty cover list leaves the banner without pages instead of handing it an empty list.
        if (freelyTravelDetailsBean.getCoverList().size() > 0) {
            mImageView.setViewPager(freelyTravelDetailsBean.getCoverList());
        }
        travelDays = freelyTravelDetailsBean.getLongtime();
        // The header builds one keyword tag per entry of getList() in addition to title, price and
        // monthly sales.
        mItemTravelFreelyDetailsHeader.setData(freelyTravelDetailsBean.getProductName(), freelyTravelDetailsBean.getPrice(), freelyTravelDetailsBean.getSaleNum(), freelyTravelDetailsBean.getList());

        // The product body is server-supplied HTML loaded with no base URL and no history URL.
        mWebView.loadDataWithBaseURL(null, freelyTravelDetailsBean.getRichText(), "text/html", "utf-8", null);

        // Only the first comment is shown, linked to the product id; with no comments the whole
        // block is hidden.
        mGuideDetailsComment.setType();
        if (freelyTravelDetailsBean.getCommentList().size() > 0) {
            mGuideDetailsComment.setData(freelyTravelDetailsBean.getCommentList().get(0), freelyTravelDetailsBean.getId());
            mGuideDetailsComment.setVisibility(View.VISIBLE);
        } else {
            mGuideDetailsComment.setVisibility(View.GONE);
        }
        // Scrolls back to the top after the content above has changed its height.
        mMyScrollView.scrollTo(0, 0);
    }

    @Override
    public void showOrder(CreatOrderBean creatOrderBean) {
        // Hands the new order's number and fee to the payment screen under the keys "orderNo" and
        // "price".
        startActivity(new Intent(this, ToBePaidActivity.class).putExtra("orderNo", creatOrderBean.getOrderNo()).putExtra("price", creatOrderBean.getFee()));
    }

    @Override
    public void showMessage(int type, String message) {
        showToast(message);
    }

    @OnClick({R.id.free_details_back, R.id.free_details_more, R.id.free_details_answer, R.id.free_details_buy})
    void click(View view) {
        switch (view.getId()) {
            case R.id.free_details_back:
                finish();
                break;
            case R.id.free_details_more:
                break;
            case R.id.free_details_answer:
                // Requests five runtime permissions in one call; the callback gets a single
                // Boolean covering all of them.
                Subscription subscription = new PermissionHelper(this).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                        .subscribe((Action1<Boolean>) granted -> {
                            onPermissionResult(granted);
                        });

                // The subscription is registered with the presenter instead of being kept in this
                // activity.
                presenter.addSubscription(subscription);
                break;
            case R.id.free_details_buy:

                // The login flag from shared preferences defaults to false, so an unset flag sends
                // the user to the login screen.
                if (SpHelper.getInstance().getBoolean("loging_tag", false)) {

                    if (startTime <= 0) {
                        ToastUtils.show("请选择开始时间");

                        return;
                    }
                    // Order map example: startTime 1,000,000,000,000 and travelDays 3 give endTime
                    // 1,000,259,200,000, since 3 × 86,400,000 ms is added.
                    Map map = new HashMap();
                    map.put("startTime", startTime);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new ResourBean(1, productId, 6, startTime));
                    map.put("items", arrayList);
                    map.put("type", 1);
                    // The 1000L literal makes the product a long; with int arithmetic, 25 days
                    // (2,160,000,000 ms) would already overflow.
                    map.put("endTime", startTime + travelDays * 1000L * 24 * 60 * 60);
                    presenter.createOrder(map);

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Granted opens the dialer prefilled with AppSession.lastAccount; refused shows a toast that
     * not everything was authorized.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            Intent phone = new Intent(Intent.ACTION_DIAL);
            phone.setData(Uri.parse("tel:" + AppSession.lastAccount));
            startActivity(phone);
        } else {
            ToastUtils.show("未全部授权，部分功能可能无法正常运行！");

        }
    }
}
