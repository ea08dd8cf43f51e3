/*
 * Confirms dates and service details before an order is placed. initData() reads the service data
 * passed in the Intent, fills the total, service and date widgets, and registers this activity as
 * the date widget's listener. That widget reports chosen start and end dates and asks for a
 * month's data, which the presenter loads by guide id and returns through showDateInfo(). The
 * confirm button opens SubmitOrdersActivity only after both dates are set, passing the service
 * data and the two dates along.
 */
package yu.yftz.crhserviceguide.details.guide.confirm;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import unnamed.DateContract;
import unnamed.DatePresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.DateBean;
import yu.yftz.crhserviceguide.details.guide.confirm.widght.ItemHisServiceDate;
import yu.yftz.crhserviceguide.details.guide.confirm.widght.ItemHisServiceService;
import yu.yftz.crhserviceguide.details.guide.confirm.widght.ItemHisServiceTotal;
import yu.yftz.crhserviceguide.details.guide.submit.SubmitOrdersActivity;
import yu.yftz.crhserviceguide.widght.ActionbarLayout;

public class HisServiceActivity extends BaseActivity<DatePresenter> implements ItemHisServiceDate.OnDateListener,DateContract.View2 {
    @BindView(R.id.his_service_confirm_btn)
    TextView mTvConfirmBtn;
    @BindView(R.id.actionbar_layout)
    ActionbarLayout mActionbarLayout;
    @BindView(R.id.ItemHisServiceService)
    ItemHisServiceService mItemHisServiceService;
    @BindView(R.id.item_his_service_service_layout)
    ItemHisServiceTotal mItemHisServiceTotal;
    @BindView(R.id.ItemHisServiceDate)
    ItemHisServiceDate mItemHisServiceDate;

    /**
     * -1 means not chosen yet; submit() checks both against this value.
     */
    private long startDate = -1;
    private long endDate = -1;
    private String serviceTitle;
    private int number;
    private double price;
    private String serviceName;
    private long guideId;

    @Override
    public void initViews() {
        // Injects dependencies, including the presenter used by onPeriodChosen().
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        mActionbarLayout.setTitle("确认时间和旅游服务");
        // Reads the extras BeforHisServiceActivity puts on its Intent, so the keys must stay in
        // step with that screen.
        serviceTitle = getIntent().getExtras().getString("title");
        String img_url = getIntent().getExtras().getString("img");
        serviceName = getIntent().getExtras().getString("name");
        number = getIntent().getExtras().getInt("number");
        price = getIntent().getExtras().getDouble("price");
        String introduce = getIntent().getExtras().getString("introduce");
        guideId = getIntent().getExtras().getLong("guide_id");


        mItemHisServiceTotal.setData(price, number);
        mItemHisServiceService.setData(serviceName, serviceTitle, introduce, img_url,number);
        // Passes number to the date widget along with this activity as its listener.
        mItemHisServiceDate.setOnDateListener(this, number);
        mTvConfirmBtn.setOnClickListener(this::submit);
    }

    private void submit(View view) {
        // Both dates must have been reported through the listener callbacks; otherwise only a
        // toast is shown.
        if (startDate != -1 && endDate != -1) {
            startActivity(new Intent(this, SubmitOrdersActivity.class)
                    .putExtra("name", serviceName)
                    .putExtra("number", number)
                    .putExtra("price", price)
                    .putExtra("start", startDate)
                    .putExtra("end", endDate)
                    .putExtra("guide_id", guideId)
                    .putExtra("service", serviceTitle));
        } else {
            ToastUtils.show("请选择日期");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_his_service;
    }

    @Override
    public void onStartChosen(long startDate) {
        this.startDate = startDate;
    }

    @Override
    public void onEndChosen(long endDate) {
        this.endDate = endDate;
    }

    /**
     * Called when the date widget needs a new month; the presenter's answer arrives in
     * showDateInfo().
     */
    @Override
    public void onPeriodChosen(int year, int month) {
        presenter.loadGuideDate(guideId, year, month);
    }

    @Override
    public void showDateInfo(DateBean bean) {
        // Hands the loaded month data back to the widget that asked for it.
        mItemHisServiceDate.setDate(bean);
    }

    /**
     * Left empty, so presenter messages and toast calls show nothing here; submit() calls
     * ToastUtils directly instead.
     */
    @Override
    public void showMessage(int code, String msg) {

    }

    @Override
    public void showToast(String msg) {

    }
}
