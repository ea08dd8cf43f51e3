/*
 * Backs the train query screen. It fetches a ticket price, a stop list, and one train's seat
 * availability through TrainHttp, and it also reacts to TrainBookEvent posts on the EventBus.
 * queryTrains reads TrainListPresenter.dicValue as its query address and stops early if it is
 * empty, so that value has to be loaded first. The ticket reply carries pipe-delimited rows;
 * parseTrainData picks the row whose train number matches, reads fixed field positions, and maps
 * station codes to names through the reply's map. Every request is registered with addSubscription
 * and scheduled by RxUtil.rxSchedulerHelper.
 */
package unnamed;

import android.net.ParseException;
import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import rx.Subscriber;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.main.ticket.TrainTicketFragment;
import yu.yftz.crhserviceguide.train.bean.StationListData;
import yu.yftz.crhserviceguide.train.bean.TicketPrice;
import yu.yftz.crhserviceguide.train.bean.TrainBookEvent;
import yu.yftz.crhserviceguide.train.bean.TrainData;
import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;
import yu.yftz.crhserviceguide.train.bean.TrainResponse;
import yu.yftz.crhserviceguide.train.http.TrainHttp;

public class TrainQueryPresenterImpl
        extends BasePresenter<TrainQueryContract.TrainQueryView>
        implements TrainQueryContract.TrainQueryPresenter {

    private RetrofitHelper retrofitHelper;

    /**
     * Refreshed from TrainListPresenter.dicValue on each queryTrains call and read only there.
     */
    private String passportToken;


    public TrainQueryPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        // Subscribing in the constructor keeps book events flowing for the presenter's whole life.
        // The subscription is registered with the others through addSubscription.
        subscribeBookEvents();
    }


    private void subscribeBookEvents() {
        addSubscription(EventBus.getDefault().toObservable(TrainBookEvent.class)
                .subscribe(event -> onBookEvent(event)));

    }

    private void onBookEvent(TrainBookEvent event) {
        // Events arriving while DoubleClickUtil.isFastClick() returns true are dropped, so rapid
        // repeats do not reset the load state each time.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        view.setLoadState(event.getPos());
    }


    /**
     * Asks TrainHttp for the price of one seat type between the two stations on the given date.
     */
    public void queryTicketPrice2(String trainNo, String fromStationNo, String toStationNo,
                           String seatType, String trainDate) {
        addSubscription(TrainHttp.getInstance().queryTicketPrice(trainNo, trainDate,
                fromStationNo, toStationNo, seatType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<TrainResponse<TicketPrice>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(TrainResponse<TicketPrice> stationListDataTrainResponse) {
                        handleStations(stationListDataTrainResponse);
                    }

                    private void handleStations(TrainResponse<TicketPrice> stationListDataTrainResponse) {
                        // A reply without data shows "数据异常" with code -1 instead of reaching
                        // showTicketPrice.
                        if(stationListDataTrainResponse.getData() != null) {
                            view.showTicketPrice(stationListDataTrainResponse.getData());
                        } else {
                            view.showMessage(-1, "数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any RuntimeException, including Gson's JsonParseException, takes the
                        // raw-message branch ahead of the parse-error text, because the checks run
                        // in this order.
                        try{
                            AppLogger.error("TrainListPresenter ===> onError:" + e.getMessage());
                            String msg = "";
                            if (e instanceof HttpException) {
                                msg = "网络错误";
                            } else if (e instanceof RuntimeException) {
                                msg = e.getMessage();
                            } else if (e instanceof JsonParseException
                                    || e instanceof JSONException
                                    || e instanceof ParseException) {
                                msg = "解析错误";
                            } else if (e instanceof ConnectException
                                    ) {
                                msg = "连接失败";
                            } else if (e instanceof SocketTimeoutException
                                    ) {
                                msg = "连接超时,请检查网络";
                            } else {
                                msg = "网络可能打了个盹";
                            }
                            view.showMessage(-1, msg);
                        }catch (Exception exception){
                            AppLogger.error("TrainListPresenter ===> onError Exception:" + exception.getMessage());
                        }


                    }
                }));
    }

    /**
     * Same stop lookup as in the order presenter, but a reply with null data becomes a message
     * instead of a call to showStations2.
     */
    public void queryStations(String trainNo, String fromStationNo, String toStationNo,
                       String trainDate) {
        addSubscription(TrainHttp.getInstance().queryStationsByTrainNo(trainNo, trainDate,
                fromStationNo, toStationNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<TrainResponse<StationListData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(TrainResponse<StationListData> stationListDataTrainResponse) {
                        handleStations(stationListDataTrainResponse);
                    }

                    private void handleStations(TrainResponse<StationListData> stationListDataTrainResponse) {
                        if(stationListDataTrainResponse.getData() != null) {
                            view.showStations2(stationListDataTrainResponse.getData().getData());
                        } else {
                            view.showMessage(-1, "数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try{
                            AppLogger.error("TrainListPresenter ===> onError:" + e.getMessage());
                            String msg = "";
                            if (e instanceof HttpException) {
                                msg = "网络错误";
                            } else if (e instanceof RuntimeException) {
                                msg = e.getMessage();
                            } else if (e instanceof JsonParseException
                                    || e instanceof JSONException
                                    || e instanceof ParseException) {
                                msg = "解析错误";
                            } else if (e instanceof ConnectException
                                    ) {
                                msg = "连接失败";
                            } else if (e instanceof SocketTimeoutException
                                    ) {
                                msg = "连接超时,请检查网络";
                            } else {
                                msg = "网络可能打了个盹";
                            }
                            view.showMessage(-1, msg);
                        }catch (Exception exception){
                            AppLogger.error("TrainListPresenter ===> onError Exception:" + exception.getMessage());
                        }


                    }
                }));
    }

    /**
     * trainNo is not sent; the reply lists every train on the route, and parseTrainData filters
     * for this number.
     */
    public void queryTrains(String trainDate, String fromStation,
                     String toStation, String trainNo) {
        // The token is the left-ticket query address that the train list loaded.
        passportToken = TrainListPresenter.dicValue;
        // A null or empty address shows an error and sends no request.
        if (TextUtils.isEmpty(passportToken)) {
            view.showMessage(-1, "接口有误，请稍后重试");
            return;
        }
        // The passenger type is read from a static field on TrainTicketFragment at call time.
        addSubscription(TrainHttp.getInstance().queryTrainTickets(passportToken,
                trainDate, fromStation, toStation, TrainTicketFragment.passengerType)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<TrainResponse<TrainData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(TrainResponse<TrainData> trainInfoBeanTrainResponse) {
                        handleStations(trainInfoBeanTrainResponse);
                    }

                    private void handleStations(TrainResponse<TrainData> trainInfoBeanTrainResponse) {
                        if(trainInfoBeanTrainResponse.getData() != null) {
                            parseTrainData(trainInfoBeanTrainResponse.getData(), trainNo);
                        } else {
                            // -2 rather than the -1 used for request failures, which separates an
                            // empty ticket reply from a failed request.
                            view.showMessage(-2, "数据异常");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try{
                            AppLogger.error("TrainListPresenter ===> onError:" + e.getMessage());
                            String msg = "";
                            if (e instanceof HttpException) {
                                msg = "网络错误";
                            } else if (e instanceof RuntimeException) {
                                msg = e.getMessage();
                            } else if (e instanceof JsonParseException
                                    || e instanceof JSONException
                                    || e instanceof ParseException) {
                                msg = "解析错误";
                            } else if (e instanceof ConnectException
                                    ) {
                                msg = "连接失败";
                            } else if (e instanceof SocketTimeoutException
                                    ) {
                                msg = "连接超时,请检查网络";
                            } else {
                                msg = "网络可能打了个盹";
                            }
                            view.showMessage(-1, msg);
                        }catch (Exception exception){
                            AppLogger.error("TrainListPresenter ===> onError Exception:" + exception.getMessage());
                        }


                    }
                }));
    }


    /**
     * Each row splits on '|' and needs at least 36 fields, since index 35 is read. Field 3 must
     * equal trainNo exactly; for "G101", only a row whose field 3 is "G101" is built. If no row
     * matches, the view receives nothing.
     */
    private void parseTrainData(TrainData data, String trainNo) {
        List<String> results = data.getResult();
        for (String result : results) {
            String[] arr = result.split("\\|");
            if (!TextUtils.equals(trainNo, arr[3])) {
                continue;
            }
            TrainInfoBean bean = new TrainInfoBean();
            bean.setTrainNo(arr[3]);
            bean.setStartTime(arr[8]);
            bean.setEndTime(arr[9]);
            bean.setCostTime(arr[10]);
            bean.setFromStationCode(arr[6]);
            bean.setToStationCode(arr[7]);
            // Fields 6 and 7 are station codes looked up in the reply's map. An unknown code gives
            // a null name.
            bean.setFromStation((String) data.getMap().get(arr[6]));
            bean.setToStation((String) data.getMap().get(arr[7]));
            bean.setTrainDate(arr[13]);

            //根据车次类型设置各席别
            if(bean.getTrainNo().startsWith("G") || bean.getTrainNo().startsWith("C")) {
                //商务座、一等座、二等座
                bean.setBusinessSeat(arr[32]);
                bean.setFirstSeat(arr[31]);
                bean.setSecondSeat(arr[30]);
            } else if(bean.getTrainNo().startsWith("D")) {
                //软卧、动卧、一等座、二等座
                bean.setSoftBed(arr[23]);
                bean.setDongBed(arr[33]);
                bean.setFirstSeat(arr[31]);
                bean.setSecondSeat(arr[30]);
            } else if(bean.getTrainNo().startsWith("Z")) {
                //高级软卧、软卧、硬卧、软座、硬座
                bean.setHighSoftBed(arr[21]);
                bean.setSoftBed(arr[23]);
                bean.setHardBed(arr[28]);
                bean.setSoftSeat(arr[24]);
                bean.setHardSeat(arr[29]);
            } else if(bean.getTrainNo().startsWith("T")) {
                //高级软卧、软卧、硬卧、硬座
                bean.setHighSoftBed(arr[21]);
                bean.setSoftBed(arr[23]);
                bean.setHardBed(arr[28]);
                bean.setHardSeat(arr[29]);
            } else if(bean.getTrainNo().startsWith("K")) {
                //软卧、硬卧、硬座
                bean.setSoftBed(arr[23]);
                bean.setHardBed(arr[28]);
                bean.setHardSeat(arr[29]);
            } else {
                //硬座
                bean.setHardSeat(arr[29]);
            }

            //无座
            bean.setNoSeat(arr[26]);
            //真实车次
            bean.setTrueTrainNo(arr[2]);
            bean.setFromStationNo(arr[16]);
            bean.setToStationNo(arr[17]);

            bean.setSeatType(arr[35]);
            bean.setSeatTypeList(arr[34]);

            view.showTrainInfo(bean);
            // Only the first matching row is shown; any later duplicate is ignored.
            break;
        }
    }
}
