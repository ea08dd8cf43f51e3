/*
 * Shows one train's times, seat prices and remaining tickets for a date, lets the user move that
 * date, and opens a popup of its stops. start passes the train, a display date and a query date;
 * initData shows them and asks the presenter for prices, and showTicketPrice turns the reply into
 * seat rows. A date change sends queryTrains and disables the date buttons. showTrainInfo takes a
 * replacement train and fetches its prices again, and the buttons come back in showTicketPrice or
 * showMessage. The stations popup is built in showStations2 and dropped whenever the date buttons
 * are disabled.
 */
package yu.yftz.crhserviceguide.train.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.support.guide.util.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder;
import unnamed.CalendarDay;
import unnamed.CalendarDialog;
import unnamed.DateUtils;
import unnamed.DensityUtil;
import unnamed.GridSpacingDecoration3;
import unnamed.ToastUtils;
import unnamed.TrainQueryContract;
import unnamed.TrainQueryPresenterImpl;
import unnamed.TrainSeatItemHolder;
import unnamed.TrainStationItemHolder;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.train.bean.TicketPrice;
import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;
import yu.yftz.crhserviceguide.train.bean.TrainSeatInfoBean;
import yu.yftz.crhserviceguide.train.bean.TrainStationBean;

/*
    动车详细
 */
public class TrainDetailActivity extends BaseActivity<TrainQueryPresenterImpl> implements TrainQueryContract.TrainQueryView
{

  @BindView(R.id.tv_pre_day)
  TextView mTvPreDate;
  @BindView(R.id.tv_current_date)
  TextView mTvCurrentDate;
  @BindView(R.id.tv_next_day)
  TextView mTvNextDate;
  @BindView(R.id.tv_station_begin)
  TextView mTvStationBegin;
  @BindView(R.id.tv_station_end)
  TextView mTvStationEnd;
  @BindView(R.id.tv_time_begin)
  TextView mTvTimeBegin;
  @BindView(R.id.tv_time_end)
  TextView mTvTimeEnd;
  @BindView(R.id.tv_train_num)
  TextView mTvTrainNum;
  @BindView(R.id.tv_time_cost)
  TextView mTvTimeCost;
  @BindView(R.id.tv_date)
  TextView mTvDate;
  @BindView(R.id.rv_seats)
  RecyclerView mRvSeats;
  @BindView(R.id.tv_stations)
  TextView mTvStations;

  /**
   * Replaced by showTrainInfo. The price, station and order calls all read whichever train is
   * current.
   */
  private TrainInfoBean trainInfo;
  /**
   * Null means the stops still have to be fetched. setDateButtonsEnabled(false) clears it, so a
   * new date shows fresh stops.
   */
  private PopupWindow stationsPopup;
  /**
   * True while a stations query is pending, so repeated taps send only one query. showStations2 or
   * showMessage sets it back to false.
   */
  private boolean stationsLoading;

  private final String TAG = TrainDetailActivity.class.getSimpleName();
  /**
   * 查询用日期
   */
  private String queryDate;

  /**
   * Its rows come from showTicketPrice; setLoadState reads the row at a given position to start an
   * order.
   */
  private BaseRecyclerAdapter<TrainSeatInfoBean> seatAdapter;

  @Override
  public int getLayoutId()
  {
    return R.layout.activity_train_detail;
  }

  @Override
  public void initViews()
  {
    createComponent().inject(this);
  }

  /**
   * The train goes in as a Parcelable under "data"; initData reads the three extras back by these
   * same keys.
   */
  public static void start(Context context, TrainInfoBean data, String showDate, String queryDate)
  {
    Intent intent = new Intent(context, TrainDetailActivity.class);
    intent.putExtra("data", data);
    intent.putExtra("show_date", showDate);
    intent.putExtra("query_date", queryDate);
    context.startActivity(intent);
  }

  @Override
  public void initData()
  {
    StatusBarUtil.setStatusBarFullTransparent(this);
    mRvSeats.setHasFixedSize(true);
    LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    mRvSeats.setLayoutManager(manager);
    seatAdapter = new BaseRecyclerAdapter<TrainSeatInfoBean>(activity)
    {
      @Override
      public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType)
      {
        return new TrainSeatItemHolder(parent);
      }
    };
    mRvSeats.setAdapter(seatAdapter);

    trainInfo = getIntent().getParcelableExtra("data");
    mTvStationBegin.setText(trainInfo.getFromStation());
    mTvStationEnd.setText(trainInfo.getToStation());
    mTvTimeBegin.setText(trainInfo.getStartTime());
    mTvTimeEnd.setText(trainInfo.getEndTime());
    mTvTimeCost.setText(trainInfo.getCostTime());
    mTvTrainNum.setText(trainInfo.getTrainNo());
    String date = getIntent().getStringExtra("show_date");
    mTvDate.setText(date);
    // Both date labels start with the caller's display text; later date changes rebuild it from
    // the chosen date.
    mTvCurrentDate.setText(date);
    queryDate = getIntent().getStringExtra("query_date");

    // The first price query uses the query date the caller passed, not one derived here.
    presenter.queryTicketPrice2(trainInfo.getTrueTrainNo(), trainInfo.getFromStationNo(), trainInfo.getToStationNo(), trainInfo.getSeatType(), queryDate);
  }

  @OnClick({R.id.tv_pre_day, R.id.tv_next_day, R.id.tv_current_date})
  void optionClick(View view)
  {
    switch (view.getId())
    {
      case R.id.tv_pre_day:
        // The query date moves first and the labels are derived from it; the presenter is then
        // asked for the train again on that day.
        queryDate = DateUtils.getPreDay(queryDate);
        String preDate = DateUtils.toShowDate(queryDate);
        mTvCurrentDate.setText(preDate);
        mTvDate.setText(preDate);
        presenter.queryTrains(queryDate, trainInfo.getFromStationCode(), trainInfo.getToStationCode(), trainInfo.getTrainNo());
        // Disabled until a price or message reply, so a second tap cannot send another query while
        // one is pending.
        setDateButtonsEnabled(false);
        break;
      case R.id.tv_next_day:
        queryDate = DateUtils.getNextDay(queryDate);
        String nextDate = DateUtils.toShowDate(queryDate);
        mTvCurrentDate.setText(nextDate);
        mTvDate.setText(nextDate);
        presenter.queryTrains(queryDate, trainInfo.getFromStationCode(), trainInfo.getToStationCode(), trainInfo.getTrainNo());
        setDateButtonsEnabled(false);
        break;
      case R.id.tv_current_date:
        CalendarDialog calenderDialog = new CalendarDialog(activity);
        calenderDialog.setOnDateSelectedListener((date, selected) -> updateDate(date, selected)).show();
        break;

    }
  }

  private void updateDate(CalendarDay date, boolean selected)
  {
    // A past date is rejected before queryDate changes, so the train and date already shown stay
    // as they were.
    if (DateUtils.isBeforeToday(date.getYear(), date.getMonth(), date.getDay()))
    {
      showToast("乘车日期不能早于今天");
      return;
    }

    // Built as month-day followed by the weekday: month 3, day 7 gives "3-7 " followed by
    // getWeekName's text.
    String current = date.getMonth() + "-" + date.getDay() + " " + DateUtils.getWeekName(date.getWeek());
    mTvCurrentDate.setText(current);
    mTvDate.setText(current);
    queryDate = DateUtils.formatDate(DateUtils.toDate(date.getYear(), date.getMonth(), date.getDay()));
    presenter.queryTrains(queryDate, trainInfo.getFromStationCode(), trainInfo.getToStationCode(), trainInfo.getTrainNo());
    setDateButtonsEnabled(false);
  }

  @Override
  public void showTicketPrice(TicketPrice ticketPrice)
  {
    List<TrainSeatInfoBean> list = new ArrayList();
    // Each non-empty price field adds one row, in this fixed order. The row pairs the price with
    // the train's remaining count for that class and a seat type code; an empty field adds no row.
    if (!TextUtils.isEmpty(ticketPrice.getA9()))
    {
      TrainSeatInfoBean seatBusiness = new TrainSeatInfoBean("商务座");
      seatBusiness.setSeatPrice(ticketPrice.getA9());
      seatBusiness.setSeatLast(trainInfo.getBusinessSeat());
      seatBusiness.setSeatType("9");
      list.add(seatBusiness);
    }
    // A9 and P both add a row under the same label, so a reply that has both shows two such rows,
    // told apart by seat type "9" or "P".
    if (!TextUtils.isEmpty(ticketPrice.getP()))
    {
      TrainSeatInfoBean seatBusiness = new TrainSeatInfoBean("商务座");
      seatBusiness.setSeatPrice(ticketPrice.getP());
      seatBusiness.setSeatLast(trainInfo.getBusinessSeat());
      seatBusiness.setSeatType("P");
      list.add(seatBusiness);
    }
    if (!TextUtils.isEmpty(ticketPrice.getM()))
    {
      TrainSeatInfoBean seatBusiness = new TrainSeatInfoBean("一等座");
      seatBusiness.setSeatPrice(ticketPrice.getM());
      seatBusiness.setSeatLast(trainInfo.getFirstSeat());
      seatBusiness.setSeatType("M");
      list.add(seatBusiness);
    }
    if (!TextUtils.isEmpty(ticketPrice.getO()))
    {
      TrainSeatInfoBean bean = new TrainSeatInfoBean("二等座");
      bean.setSeatPrice(ticketPrice.getO());
      bean.setSeatLast(trainInfo.getSecondSeat());
      bean.setSeatType("O");
      list.add(bean);
    }
    if (!TextUtils.isEmpty(ticketPrice.getA6()))
    {
      TrainSeatInfoBean bean = new TrainSeatInfoBean("高级软卧");
      bean.setSeatPrice(ticketPrice.getA6());
      bean.setSeatLast(trainInfo.getHighSoftBed());
      bean.setSeatType("6");
      list.add(bean);
    }
    if (!TextUtils.isEmpty(ticketPrice.getF()))
    {
      TrainSeatInfoBean bean = new TrainSeatInfoBean("动卧");
      bean.setSeatPrice(ticketPrice.getF());
      bean.setSeatLast(trainInfo.getDongBed());
      bean.setSeatType("F");
      list.add(bean);
    }
    if (!TextUtils.isEmpty(ticketPrice.getA4()))
    {
      TrainSeatInfoBean bean = new TrainSeatInfoBean("软卧");
      bean.setSeatPrice(ticketPrice.getA4());
      bean.setSeatLast(trainInfo.getSoftBed());
      bean.setSeatType("4");
      list.add(bean);
    }
    if (!TextUtils.isEmpty(ticketPrice.getA3()))
    {
      TrainSeatInfoBean bean = new TrainSeatInfoBean("硬卧");
      bean.setSeatPrice(ticketPrice.getA3());
      bean.setSeatLast(trainInfo.getHardBed());
      bean.setSeatType("3");
      list.add(bean);
    }
    if (!TextUtils.isEmpty(ticketPrice.getA2()))
    {
      TrainSeatInfoBean bean = new TrainSeatInfoBean("软座");
      bean.setSeatPrice(ticketPrice.getA2());
      bean.setSeatLast(trainInfo.getSoftSeat());
      bean.setSeatType("2");
      list.add(bean);
    }
    if (!TextUtils.isEmpty(ticketPrice.getA1()))
    {
      TrainSeatInfoBean bean = new TrainSeatInfoBean("硬座");
      bean.setSeatPrice(ticketPrice.getA1());
      bean.setSeatLast(trainInfo.getHardSeat());
      bean.setSeatType("1");
      list.add(bean);
    }
    if (!TextUtils.isEmpty(ticketPrice.getWZ()))
    {
      TrainSeatInfoBean bean = new TrainSeatInfoBean("无座");
      bean.setSeatPrice(ticketPrice.getWZ());
      bean.setSeatLast(trainInfo.getNoSeat());
      bean.setSeatType("WZ");
      list.add(bean);
    }

    // The new list replaces the old rows, and only after that are the date buttons enabled again.
    seatAdapter.clear();
    seatAdapter.addAll(list);
    setDateButtonsEnabled(true);
  }

  @Override
  public void showTrainInfo(TrainInfoBean info)
  {
    // The new train replaces the old one before the price query, which reads its numbers from
    // trainInfo.
    trainInfo = info;
    presenter.queryTicketPrice2(trainInfo.getTrueTrainNo(), trainInfo.getFromStationNo(), trainInfo.getToStationNo(), trainInfo.getSeatType(), queryDate);
  }

  /**
   * Disabling also drops the stations popup, because it was built for the previous date; the next
   * tap on the stations view fetches the stops again.
   */
  private void setDateButtonsEnabled(boolean enabled)
  {
    if (!enabled)
    {
      stationsPopup = null;
    }
    mTvCurrentDate.setEnabled(enabled);
    mTvPreDate.setEnabled(enabled);
    mTvNextDate.setEnabled(enabled);
  }

  @OnClick(R.id.tv_stations)
  void showStations(View anchor)
  {
    if (null == stationsPopup)
    {
      // No popup yet, so query once and let showStations2 build and show it; taps while the query
      // runs are ignored.
      if (!stationsLoading)
      {
        stationsLoading = true;
        presenter.queryStations(trainInfo.getTrueTrainNo(), trainInfo.getFromStationCode(), trainInfo.getToStationCode(), queryDate);
      }
    } else
    {
      // Reuses the popup already built, shifted 287 dp left and 5 dp below the anchor.
      stationsPopup.showAsDropDown(anchor, -DensityUtil.dp2px(getApplicationContext(), 287.0F), DensityUtil.dp2px(getApplicationContext(), 5.0F));
    }
  }

  @Override
  public void showStations2(List<TrainStationBean> stations)
  {
    stationsLoading = false;
    View contentView = getLayoutInflater().inflate(R.layout.popup_train_stations, null, false);
    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_stations);
    recyclerView.setHasFixedSize(true);
    GridSpacingDecoration3 decoration = new GridSpacingDecoration3(1);
    decoration.setIncludeEdge(false);
    recyclerView.addItemDecoration(decoration);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(new BaseRecyclerAdapter<TrainStationBean>(activity, stations)
    {
      @Override
      public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType)
      {
        return new TrainStationItemHolder(parent);
      }
    });

    // 设置高度
    ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
    // Up to 15 stops get 31 dp each (30 plus 1), so 10 stops give 300 + 10 dp. Above 15 stops the
    // list is capped at 450 + 15 dp and scrolls.
    if (stations.size() > 15)
    {
      params.height = DensityUtil.dp2px(getApplicationContext(), 450.0F) + DensityUtil.dp2px(getApplicationContext(), 15.0F);
    } else
    {
      params.height = DensityUtil.dp2px(getApplicationContext(), 30 * stations.size()) + DensityUtil.dp2px(getApplicationContext(), 1 * stations.size());
    }
    recyclerView.setLayoutParams(params);

    // 对popupWindow进行设置
    int height = params.height + DensityUtil.dp2px(getApplicationContext(), 30.0F);
    int width = DensityUtil.dp2px(getApplicationContext(), 336.0F);
    stationsPopup = new PopupWindow(contentView, width, height);
    // The transparent background together with outside-touchable lets a touch outside the popup
    // close it.
    stationsPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
    stationsPopup.setOutsideTouchable(true);
    stationsPopup.setFocusable(true);

    // 显示位置
    stationsPopup.showAsDropDown(mTvStations, -DensityUtil.dp2px(getApplicationContext(), 287.0F), DensityUtil.dp2px(getApplicationContext(), 5.0F));

  }

  @Override
  public void setLoadState(int position)
  {
    // Opens the order screen with the seat row at this position, the shown date text and the
    // current query date.
    TrainOrderCreateActivity.start(activity, trainInfo, mTvCurrentDate.getText().toString(), seatAdapter.getItem(position), queryDate);
  }

  @Override
  public void showMessage(int state, String message)
  {
    // State -2 also empties the seat list, so no old prices stay on screen. Every message clears
    // the stations-loading flag and enables the date buttons again, so the user can retry.
    if (-2 == state)
    {
      seatAdapter.clear();
    }
    ToastUtils.show(message, Gravity.CENTER_VERTICAL);
    stationsLoading = false;
    setDateButtonsEnabled(true);
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // 友盟统计
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(TAG);
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // 友盟统计
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(TAG);
  }
}
