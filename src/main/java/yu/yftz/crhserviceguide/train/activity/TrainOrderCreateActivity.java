/*
 * Builds and submits a train ticket order for one train and one seat class passed in by start().
 * initData fills the header from the intent extras. Passengers come back from a chooser screen and
 * replace the list, which resets seat choices and recomputes the displayed total. Booking first
 * asks the presenter about unfinished orders; the order is built in the setOrderState callback,
 * and showOrderId and showOrderStatus then poll and report progress. passengerCount and
 * selectedSeatIds are shared state that resetSeats keeps in step with the passenger list.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CommonUtils;
import unnamed.DensityUtil;
import unnamed.DoubleClickUtil;
import unnamed.GridSpacingDecoration3;
import unnamed.OnOptionsSelectListener;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.PassengerItemHolder;
import unnamed.SubmitOrderDialog;
import unnamed.ToastUtils;
import unnamed.TrainIdStore;
import unnamed.TrainOrderContract2;
import unnamed.TrainOrderPresenterImpl;
import unnamed.TrainStationItemHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.train.bean.InsuranceBean;
import yu.yftz.crhserviceguide.train.bean.PassengerBean;
import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;
import yu.yftz.crhserviceguide.train.bean.TrainSeatInfoBean;
import yu.yftz.crhserviceguide.train.bean.TrainStationBean;

// 购票
public class TrainOrderCreateActivity extends BaseActivity<TrainOrderPresenterImpl>
        implements TrainOrderContract2.TrainOrderView,
        BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Page name reported to Umeng in onResume and onPause so page start and end events pair up.
     */
    private final String pageName = TrainOrderCreateActivity.class.getSimpleName();
    @BindView(R.id.rv_passenger)
    RecyclerView mRvPassenger;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_station_begin)
    TextView mTvStationBegin;
    @BindView(R.id.tv_station_end)
    TextView mTvStationEnd;
    @BindView(R.id.tv_time_begin)
    TextView mTvTimeBegin;
    @BindView(R.id.tv_time_end)
    TextView mTvTimeEnd;
    @BindView(R.id.tv_time_cost)
    TextView mTvTimeCost;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_train_num)
    TextView mTvTrainNum;
    @BindView(R.id.tv_stations)
    TextView mTvStations;
    @BindView(R.id.tv_other_price)
    TextView mTvOtherPrice;
    @BindView(R.id.tv_seat_info)
    TextView mTvSeatInfo;
    @BindView(R.id.seat_layout)
    View mSeatLayout;
    @BindView(R.id.tv_insurance)
    LinearLayout mTvInsurance;
    private TrainInfoBean trainInfo;
    private TrainSeatInfoBean seatInfo;
    private String queryDate;
    private BaseRecyclerAdapter<PassengerBean> passengerAdapter;
    /**
     * Built once by showStations3 and reused by later taps on the stations label.
     */
    private PopupWindow stationsPopup;

    /**
     * View ids of the selected seat TextViews, oldest first, so the first entry is the one evicted
     * when the limit is reached; seatSelected keeps the size at or below passengerCount.
     */
    private List<Integer> selectedSeatIds = new ArrayList<>();
    /**
     * Mirrors the passenger list size; only resetSeats assigns it, so every list change must go
     * through resetSeats.
     */
    private int passengerCount = 0;

    @BindView(R.id.tv_seat_a)
    TextView mTvSeatA;
    @BindView(R.id.tv_seat_b)
    TextView mTvSeatB;
    @BindView(R.id.tv_seat_c)
    TextView mTvSeatC;
    @BindView(R.id.tv_seat_d)
    TextView mTvSeatD;
    @BindView(R.id.tv_seat_f)
    TextView mTvSeatF;
    @BindView(R.id.tv_seat_a2)
    TextView mTvSeatA2;
    @BindView(R.id.tv_seat_b2)
    TextView mTvSeatB2;
    @BindView(R.id.tv_seat_c2)
    TextView mTvSeatC2;
    @BindView(R.id.tv_seat_d2)
    TextView mTvSeatD2;
    @BindView(R.id.tv_seat_f2)
    TextView mTvSeatF2;
    @BindView(R.id.multi_seat)
    View mMultiSeat;
    /**
     * Null until the first non-empty insurance list arrives, which makes chooseInsurance request
     * the list again.
     */
    private OptionsPickerView<InsuranceBean> insurancePicker;
    /**
     * Added once to the displayed total, whatever the passenger count.
     */
    private InsuranceBean selectedInsurance;
    private SubmitOrderDialog submitDialog;

    /**
     * The extra keys must match those read in initData: "show_date" is only displayed, while
     * "query_date" is sent with the stations query.
     */
    public static void start(Context context, TrainInfoBean trainInfoBean, String selectDate, TrainSeatInfoBean seat, String queryDate) {
        Intent intent = new Intent(context, TrainOrderCreateActivity.class);
        intent.putExtra("train", trainInfoBean);
        intent.putExtra("show_date", selectDate);
        intent.putExtra("seat", seat);
        intent.putExtra("query_date", queryDate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_order_create;
    }

    @Override
    public void initViews() {
        // Injection must run before any click handler uses presenter.
        createComponent().inject(this);
    }

    @Override
    public void initData() {
        StatusBarUtil.setStatusBarFullTransparent(this);
        // Both Parcelable extras are read without null checks, so this screen expects to be opened
        // through start().
        trainInfo = getIntent().getParcelableExtra("train");
        mTvStationBegin.setText(trainInfo.getFromStation());
        mTvStationEnd.setText(trainInfo.getToStation());
        mTvTimeBegin.setText(trainInfo.getStartTime());
        mTvTimeEnd.setText(trainInfo.getEndTime());
        mTvTimeCost.setText(trainInfo.getCostTime());
        mTvTrainNum.setText(trainInfo.getTrainNo());
        // The seat map is shown only for train numbers starting with D or G; for example, "G12"
        // shows it and "K12" hides it.
        if (trainInfo.getTrainNo().startsWith("D") || trainInfo.getTrainNo().startsWith("G")) {
            mSeatLayout.setVisibility(View.VISIBLE);
        } else {
            mSeatLayout.setVisibility(View.GONE);
        }
        String date = getIntent().getStringExtra("show_date");
        mTvDate.setText(date);
        seatInfo = getIntent().getParcelableExtra("seat");
        // The price is shown as given; updateTotalPrice and setOrderState drop its first character
        // before parsing it as a number.
        mTvSeatInfo.setText(seatInfo.getSeatName() + " " + seatInfo.getSeatPrice());
        queryDate = getIntent().getStringExtra("query_date");

        mRvPassenger.setHasFixedSize(true);
        mRvPassenger.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        passengerAdapter = new BaseRecyclerAdapter<PassengerBean>(activity) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new PassengerItemHolder(parent);
            }
        };
        passengerAdapter.setOnItemClickListener(this);
        mRvPassenger.setAdapter(passengerAdapter);
        // The adapter is still empty here, so this only sets the total to 0.00.
        updateTotalPrice();
    }

    @OnClick({R.id.tv_seat_a, R.id.tv_seat_b, R.id.tv_seat_c, R.id.tv_seat_d, R.id.tv_seat_f,
            R.id.tv_seat_a2, R.id.tv_seat_b2, R.id.tv_seat_c2, R.id.tv_seat_d2, R.id.tv_seat_f2})
    void seatSelected(TextView tvView) {
        // Seats can only be picked after passengers are chosen, because the selection limit is
        // passengerCount.
        if (passengerCount == 0) {
            showToast("乘客未选择");
            return;
        }
        boolean selected = !tvView.isSelected();
        if (selected) {
            // 已达最大选择
            if (selectedSeatIds.size() == passengerCount) {
                TextView tv = findViewById(selectedSeatIds.remove(0));
                tv.setSelected(false);
            }
            selectedSeatIds.add(tvView.getId());
        } else {
            // The cast selects remove(Object); without it the int id would be taken as a list
            // index and throw.
            selectedSeatIds.remove((Object) tvView.getId());
        }
        tvView.setSelected(selected);
        switch (tvView.getId()) {
            case R.id.tv_seat_a:
            case R.id.tv_seat_b:
            case R.id.tv_seat_c:
            case R.id.tv_seat_d:
            case R.id.tv_seat_f:
            case R.id.tv_seat_a2:
            case R.id.tv_seat_b2:
            case R.id.tv_seat_c2:
            case R.id.tv_seat_d2:
            case R.id.tv_seat_f2:
                break;
        }
    }

    private void updateTotalPrice() {
        // An empty passenger list returns early, so the seat price is parsed only when someone is
        // travelling.
        if (passengerAdapter.getDataCount() == 0) {
            mTvTotalPrice.setText("0.00");
            return;
        }

        // Example: a price of "X100.5" parses as 100.5; with 2 passengers it becomes 201.0, and an
        // insurance price of 3 makes 204.0.
        BigDecimal totalPrice = new BigDecimal(seatInfo.getSeatPrice().substring(1));
        if (passengerAdapter.getDataCount() > 0) {
            totalPrice = totalPrice.multiply(new BigDecimal(passengerAdapter.getDataCount()));
        }
        if (selectedInsurance != null) {
            totalPrice = totalPrice.add(selectedInsurance.getPrice());
        }
        mTvTotalPrice.setText(CommonUtils.formatBigDecimal(totalPrice));
    }

    @OnClick(R.id.tv_stations)
    void showStations(View view) {
        // The first tap fetches stations, and showStations3 builds and shows the popup; later taps
        // reuse it at the same offsets.
        if (stationsPopup == null) {
            presenter.queryStations(trainInfo.getTrueTrainNo(), trainInfo.getFromStationCode(), trainInfo.getToStationCode(), queryDate);
        } else {
            stationsPopup.showAsDropDown(view, -DensityUtil.dp(getApplicationContext(), 287), DensityUtil.dp(getApplicationContext(), 5));
        }
    }

    @OnClick(R.id.tv_insurance)
    void chooseInsurance() {
        if (insurancePicker == null) {
            presenter.loadInsurance();
        } else {
            insurancePicker.show();
        }
    }

    @Override
    public void showInsurance(final List<InsuranceBean> insurances) {
        // An empty or null list hides the insurance row and leaves the picker null, so the next
        // tap asks for the list again.
        if (insurances == null || insurances.isEmpty()) {
            ToastUtils.show("暂无保险信息");
            mTvInsurance.setVisibility(View.GONE);
            return;
        }

        insurancePicker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index of the picked row in insurances; the listener closes over
                // this list, so a later reload does not affect an existing picker.
                selectedInsurance = insurances.get(options1);
                mTvOtherPrice.setText(insurances.get(options1).getPickerViewText());
                mTvInsurance.setVisibility(View.VISIBLE);
                updateTotalPrice();
            }
        }).build();

        insurancePicker.show();
        insurancePicker.setPicker(insurances);
    }

    @Override
    public void showStations3(List<TrainStationBean> result) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_train_stations, null, false);
        RecyclerView rvStations = (RecyclerView) popupView.findViewById(R.id.rv_stations);
        rvStations.setHasFixedSize(true);
        GridSpacingDecoration3 decoration = new GridSpacingDecoration3(1);
        decoration.setIncludeEdge(false);
        rvStations.addItemDecoration(decoration);
        rvStations.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<TrainStationBean>(activity, result) {
            @Override
            public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
                return new TrainStationItemHolder(parent);
            }
        };
        rvStations.setAdapter(adapter);
        int height;
        ViewGroup.LayoutParams params = rvStations.getLayoutParams();
        // The list height is capped at 465dp for more than 15 stations; otherwise each row gets
        // 30dp plus 1dp. For example, 10 stations gives dp(300) + dp(10).
        if (result.size() > 15) {
            params.height = DensityUtil.dp(getApplicationContext(), 450) + DensityUtil.dp(getApplicationContext(), 15);
            height = params.height;
        } else {
            params.height = DensityUtil.dp(getApplicationContext(), result.size() * 30) + DensityUtil.dp(getApplicationContext(), result.size() * 1);
            height = params.height;
        }
        rvStations.setLayoutParams(params);
        // 30dp is added on top of the list height for the rest of the popup layout; the 10-station
        // case gives a 340dp popup.
        height += DensityUtil.dp(getApplicationContext(), 30);
        stationsPopup = new PopupWindow(popupView, DensityUtil.dp(getApplicationContext(), 336), height);
        // The transparent background together with outside touch and focus lets a tap outside the
        // popup dismiss it.
        stationsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stationsPopup.setOutsideTouchable(true);
        stationsPopup.setFocusable(true);
        stationsPopup.showAsDropDown(mTvStations, -DensityUtil.dp(getApplicationContext(), 287), DensityUtil.dp(getApplicationContext(), 5));
    }

    @OnClick(R.id.iv_add_passenger)
    void addPassenger() {
        // With no stored id the user is sent to log in first; otherwise the chooser is opened with
        // request code 666, which onActivityResult matches.
        if (TextUtils.isEmpty(TrainIdStore.trainId)) {
            Login12306Activity.start(activity);
        } else {
            ChoosePassengerActivity.start(activity, 666);
        }
    }

    @OnClick(R.id.tv_book)
    void bookTicket() {
        // Repeated fast taps are ignored so only one order check is started.
        if (DoubleClickUtil.isFastDoubleClick()) return;
        if (passengerCount == 0) {
            showToast("未添加乘车人");
            return;
        }
        // Choosing seats is optional: none at all is accepted, but a partial choice is rejected.
        // For example, 3 passengers with 2 seats stops here.
        if (selectedSeatIds.size() != passengerCount && selectedSeatIds.size() > 0) {
            showToast("请按照乘车人数选座");
            return;
        }
        presenter.loadUnfinishedOrder();
    }

    @Override
    public void setOrderState(int orderState) {
        // 0 does nothing and 1 opens the pending order's detail; any other value goes on to build
        // and submit the order.
        if (orderState == 0) return;
        if (orderState == 1) {
            showToast("当前还有未支付订单，请先完成该订单");
            TrainOrderDetailActivity.start(activity, trainInfo.getCostTime());
            return;
        }
        StringBuilder tempStr = new StringBuilder();
        // The loop reads passengerCount entries, which relies on bookTicket having checked that a
        // non-empty selection matches that count. For example, [tv_seat_c, tv_seat_f2] gives
        // "1C,2F,".
        if (selectedSeatIds.size() > 0) {
            for (int i = 0; i < passengerCount; i++) {
                switch (selectedSeatIds.get(i)) {
                    case R.id.tv_seat_a:
                        tempStr.append("1A,");
                        break;
                    case R.id.tv_seat_b:
                        tempStr.append("1B,");
                        break;
                    case R.id.tv_seat_c:
                        tempStr.append("1C,");
                        break;
                    case R.id.tv_seat_d:
                        tempStr.append("1D,");
                        break;
                    case R.id.tv_seat_f:
                        tempStr.append("1F,");
                        break;
                    case R.id.tv_seat_a2:
                        tempStr.append("2A,");
                        break;
                    case R.id.tv_seat_b2:
                        tempStr.append("2B,");
                        break;
                    case R.id.tv_seat_c2:
                        tempStr.append("2C,");
                        break;
                    case R.id.tv_seat_d2:
                        tempStr.append("2D,");
                        break;
                    case R.id.tv_seat_f2:
                        tempStr.append("2F,");
                        break;
                }
            }
        }
        StringBuilder tempStr1 = new StringBuilder();
        StringBuilder tempId = new StringBuilder();
        // Names and ids are joined in list order with commas between them and no trailing comma,
        // so the two strings line up entry by entry.
        for (int i = 0; i < passengerAdapter.getDataCount(); i++) {
            tempStr1.append(passengerAdapter.getItem(i).getPassengername());
            tempId.append(passengerAdapter.getItem(i).getId());
            if (i != passengerAdapter.getDataCount() - 1) {
                tempStr1.append(",");
                tempId.append(",");
            }
        }
        submitDialog = new SubmitOrderDialog(activity, trainInfo, tempStr1.toString());
        submitDialog.show();
        // 票种类型
        String seatType;
        // "0X00" is chosen only when a single passenger has type "3"; any list with more than one
        // passenger is sent as "ADULT".
        if (passengerAdapter.getDataCount() == 1 && "3".equals(passengerAdapter.getItem(0).getPassengertype())) {
            seatType = "0X00";
        } else {
            seatType = "ADULT";
        }
        // 车票价格
        String price = seatInfo.getSeatPrice();
        // The leading character is dropped only when the price has more than one character,
        // matching the parsing in updateTotalPrice.
        if (!TextUtils.isEmpty(price) && price.length() > 1)
            price = price.substring(1);
        // 车次日期
        String date = trainInfo.getTrainDate();
        // 座位信息
        String seats = tempStr.toString();
        // Removes the trailing comma added after each seat code, so "1C,2F," becomes "1C,2F".
        if (!TextUtils.isEmpty(seats))
            seats = seats.substring(0, seats.length() - 1);

        // An eight-character yyyyMMdd value becomes yyyy-MM-dd; a shorter string throws here.
        date = date.subSequence(0, 4) + "-" + date.subSequence(4, 6) + "-" + date.subSequence(6, 8);
        // Unlike the displayed total, no insurance is added: this is the unit price times the
        // number of passengers in the adapter.
        BigDecimal totalPrice = new BigDecimal(price);
        if (passengerAdapter.getDataCount() > 1) {
            totalPrice = totalPrice.multiply(new BigDecimal(passengerAdapter.getDataCount()));
        }
        presenter.createOrder(tempId.toString(),
                trainInfo.getFromStation(),
                trainInfo.getFromStationCode(),
                trainInfo.getToStation(),
                trainInfo.getToStationCode(),
                date,
                seatType,
                trainInfo.getTrainNo(),
                seatInfo.getSeatType(),
                seats,
                trainInfo.getTrueTrainNo(),
                totalPrice);
    }

    @Override
    public void showOrderId(String orderId) {
        // Each order id returned by the presenter starts status polling for that order.
        presenter.pollOrderStatus(orderId);
    }

    @Override
    public void showOrderStatus(String status, String finishStatus) {
        if (submitDialog != null) {
            submitDialog.setStatus(status);
        }
        // Statuses "0" and "1" keep the dialog open for further updates. Any other value,
        // including null, closes the dialog and this screen after 2000 ms and opens the order
        // detail.
        if (!TextUtils.equals("0", finishStatus) && !TextUtils.equals("1", finishStatus)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (submitDialog != null) {
                        submitDialog.dismiss();
                    }
                    finish();
                    TrainOrderDetailActivity.start(activity, trainInfo.getCostTime());
                }
            }, 2000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 666 is handled; the returned list replaces
        // the current passengers instead of being appended.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 666:
                    List<PassengerBean> list = data.getParcelableArrayListExtra("passenger_selected");
                    // Seats are reset before the new data is set, because the old selection may
                    // not fit the new passenger count.
                    resetSeats(list.size());
                    passengerAdapter.clear();
                    passengerAdapter.setData(list);
                    mRvPassenger.setVisibility(View.VISIBLE);
                    updateTotalPrice();
                    break;
            }
        }
    }

    /**
     * Deselects all ten seat views and clears the id list so the views and the list agree. The
     * second seat row is shown only for more than one passenger.
     */
    private void resetSeats(int size) {
        passengerCount = size;
        selectedSeatIds.clear();
        mTvSeatA.setSelected(false);
        mTvSeatB.setSelected(false);
        mTvSeatC.setSelected(false);
        mTvSeatD.setSelected(false);
        mTvSeatF.setSelected(false);
        mTvSeatA2.setSelected(false);
        mTvSeatB2.setSelected(false);
        mTvSeatC2.setSelected(false);
        mTvSeatD2.setSelected(false);
        mTvSeatF2.setSelected(false);
        if (size > 1) {
            mMultiSeat.setVisibility(View.VISIBLE);
        } else {
            mMultiSeat.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(int type, String message) {
        // Any message from the presenter closes the submit dialog first, so a failed submit does
        // not leave it open.
        if (submitDialog != null) {
            submitDialog.dismiss();
        }
        ToastUtils.show(message, Gravity.CENTER_VERTICAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(pageName);
        // This runs on every resume, so the phone label picks up an id saved while another screen
        // was open.
        if (!TextUtils.isEmpty(TrainIdStore.savedTrainId)) {
            mTvPhone.setText(TrainIdStore.savedTrainId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(pageName);
    }

    /**
     * Tapping a passenger removes it; seats are reset because the old selection may now exceed
     * passengerCount.
     */
    @Override
    public void onItemClick(int position) {
        passengerAdapter.removeItem(position);
        passengerAdapter.notifyDataSetChanged();
        resetSeats(passengerAdapter.getDataCount());
        updateTotalPrice();
    }
}
