/*
 * Drives the order screen. It loads a train's stops and the insurance list, creates an order,
 * checks for an unfinished one, and polls a created order's status. Requests go through
 * RetrofitHelper or the TrainHttp singleton, are scheduled by RxUtil.rxSchedulerHelper and are
 * registered with addSubscription. createOrder hands the new id to view.showOrderId, and
 * pollOrderStatus takes such an id as a numeric string, re-posting itself until the status settles
 * or pollCount runs out. createOrder and loadUnfinishedOrder both read TrainIdStore.trainId, which
 * a successful login stores.
 */
package unnamed;

import android.net.ParseException;
import android.os.Handler;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.HttpResult;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.train.bean.InsuranceBean;
import yu.yftz.crhserviceguide.train.bean.StationListData;
import yu.yftz.crhserviceguide.train.bean.TrainOrderBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderCreateRequest;
import yu.yftz.crhserviceguide.train.bean.TrainOrderStatusBean;
import yu.yftz.crhserviceguide.train.bean.TrainResponse;
import yu.yftz.crhserviceguide.train.http.TrainHttp;
import yu.yftz.crhserviceguide.train.http.TrainSubscriber;

public class TrainOrderPresenterImpl
        extends BasePresenter<TrainOrderContract2.TrainOrderView>
        implements TrainOrderContract2.TrainOrderPresenter {

    private RetrofitHelper retrofitHelper;

    /**
     * Counts polls made while the status log is empty. It is reset when a non-empty log arrives or
     * when the 31-poll budget runs out, so each order gets its own budget.
     */
    private int pollCount;
    /**
     * Holds the latest create-order subscription, which is also added through addSubscription.
     * Each createOrder call overwrites it.
     */
    private Subscription orderSubscription;

    public TrainOrderPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void queryStations(String trainNo, String fromStationNo, String toStationNo,
                       String trainDate) {
        // Asks TrainHttp, not RetrofitHelper, for the train's stops between the two stations, and
        // hands the inner getData() list of the response to showStations3.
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
                        view.showStations3(stationListDataTrainResponse.getData().getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The checks run in order, so any RuntimeException, including Gson's
                        // JsonParseException, shows its raw message. Failures of the other listed
                        // kinds get fixed texts, and the last branch covers anything else.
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
     * 加载保险列表
     */
    public void loadInsurance() {
        // CommonSubscriber is built with the view and receives the unwrapped list, which goes to
        // showInsurance unchanged.
        addSubscription(retrofitHelper.getInsuranceList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<List<InsuranceBean>>(view) {
                    @Override
                    public void handleResult(List<InsuranceBean> insuranceBeen) {
                        handleInsurance(insuranceBeen);
                    }

                    private void handleInsurance(List<InsuranceBean> insuranceBeen) {
                        TrainOrderPresenterImpl.this.view.showInsurance(insuranceBeen);
                    }
                }));
    }

    /**
     * 创建订单
     */
    public void createOrder(String passengerId, String fromStationName, String fromStationNo,
                     String toStationName, String toStationNo, String trainDate, String purposeCodes,
                     String trainNo, String seatType, String seatNo, String trainCode, BigDecimal money) {
        // Several server keys differ from the parameter names. trainNo goes to "stationTrainCode",
        // trainCode goes to "trainNo", and seatNo goes to "seatPositionType".
        Map<String, Object> map = new HashMap<>();
        map.put("tTrainPassengerId", passengerId);
        map.put("fromStationName", fromStationName);
        map.put("fromStation", fromStationNo);
        map.put("toStationName", toStationName);
        map.put("toStation", toStationNo);
        map.put("trainDate", trainDate);
        map.put("purposeCodes", purposeCodes);
        map.put("stationTrainCode", trainNo);
        map.put("seatType", seatType);
        map.put("seatPositionType", seatNo);
        map.put("trainNo", trainCode);
        //车票价格
        map.put("price", money);
        // Set by a successful login. If no login has stored an id, whatever TrainIdStore.trainId
        // holds is sent, possibly null.
        map.put("trainUserId", TrainIdStore.trainId);
        // On success only the new order's id reaches the view, through showOrderId.
        orderSubscription = retrofitHelper.createTrainOrder(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber<TrainOrderCreateRequest>(view) {
                    @Override
                    public void handleResult(TrainOrderCreateRequest trainOrderCreateRequest) {
                        handleCreateResult(trainOrderCreateRequest);
                    }

                    private void handleCreateResult(TrainOrderCreateRequest trainOrderCreateRequest) {
                        TrainOrderPresenterImpl.this.view.showOrderId(trainOrderCreateRequest.getId());
                    }
                });
        addSubscription(orderSubscription);
    }

    public void loadUnfinishedOrder() {
        Map<String, String> map = new HashMap<>();
        // The server looks up the unfinished order by the stored train user id.
        map.put("trainUserId", TrainIdStore.trainId);
        addSubscription(retrofitHelper.getUnFinishTrainOrder(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<TrainOrderBean>(view) {
                    @Override
                    public void handleResult(TrainOrderBean trainOrderBean) {
                        handleUnfinishedOrder(trainOrderBean);
                    }

                    // Overriding onNext lets every response code be mapped here. For example, 400
                    // sets state 2, 200 sets state 1, and 100001 clears the stored id, sets state
                    // 0 and shows the message. Any other code shows the message and sets state 0.
                    @Override
                    public void onNext(HttpResult<TrainOrderBean> result) {
                        int code = result.getCode();
                        switch (code) {
                            case 400:
                                TrainOrderPresenterImpl.this.view.setOrderState(2);
                                break;
                            case 200:
                                handleUnfinishedOrder(result.getData());
                                break;
                            case 100001:
                                // After this, later order calls send whatever TrainIdStore holds
                                // once cleared, rather than the old id.
                                TrainIdStore.clearTrainId();
                                TrainOrderPresenterImpl.this.view.setOrderState(0);
                                TrainOrderPresenterImpl.this.view.showMessage(result.getCode(), result.getMessage());
                                break;
                            default:
                                //加载未完成订单失败
                                TrainOrderPresenterImpl.this.view.showMessage(result.getCode(), result.getMessage());
                                TrainOrderPresenterImpl.this.view.setOrderState(0);
                        }
                    }

                    // The order's contents are ignored; its arrival alone sets state 1.
                    private void handleUnfinishedOrder(TrainOrderBean trainOrderBean) {
                        //存在未完成订单
                        TrainOrderPresenterImpl.this.view.setOrderState(1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // State 0 is set before the message is built, so the view leaves its
                        // pending state even if building the message fails.
                        TrainOrderPresenterImpl.this.view.setOrderState(0);
                        try{
                            AppLogger.error("onError:" + e.getMessage());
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
                            TrainOrderPresenterImpl.this.view.showMessage(-1, msg);
                        }catch (Exception exception){
                            AppLogger.error("TrainSubscriber ===> onError Exception:" + exception.getMessage());
                        }
                    }
                }));


    }


    /**
     * 轮询订单状态
     */
    public void pollOrderStatus(String id) {
        // Long.parseLong throws NumberFormatException for a non-numeric id before any request is
        // made, and the exception reaches the caller.
        addSubscription(retrofitHelper.checkTrainOrderStatus(Long.parseLong(id))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber<TrainOrderStatusBean>(view) {
                    @Override
                    public void handleResult(TrainOrderStatusBean trainOrderStatusBean) {
                        handleOrderStatus(trainOrderStatusBean);
                    }

                    private void handleOrderStatus(TrainOrderStatusBean trainOrderStatusBean) {
                        // Stops the polling chain once the presenter no longer has a view.
                        if (TrainOrderPresenterImpl.this.view == null) {
                            return;
                        }
                        // The log holds entries split by '|', each shaped "text@state", and only
                        // the last entry counts. For example, "a@1|b@0" yields text "b" with state
                        // "0": the status is shown, then the failure message. Every entry has to
                        // contain '@', or rStrings[1] throws.
                        if (!TextUtils.isEmpty(trainOrderStatusBean.getLogger())) {
                            // Any non-empty log resets the budget, so later empty replies start
                            // counting from zero again.
                            pollCount = 0;
                            //分割出最后一条
                            String[] split = trainOrderStatusBean.getLogger().split("\\|");
                            String[] rStrings = split[split.length - 1].split("@");
                            String state = rStrings[1];
                            TrainOrderPresenterImpl.this.view.showOrderStatus(rStrings[0], state);
                            if (TextUtils.equals("0", state)) {
                                // 出票失败
                                TrainOrderPresenterImpl.this.view.showMessage(-1, rStrings[0]);

                            } else if (TextUtils.equals("1", state)) {
                                //重新发送轮询
                                new Handler().postDelayed(() -> {
                                    pollOrderStatus(id);
                                }, 800);
                            }
                        } else {
                            //重新发送轮询
                            if (pollCount <= 30) {
                                pollCount++;
                                new Handler().postDelayed(() -> {

                                    pollOrderStatus(id);
                                }, 800);
                            } else {
                                // Reset here so a later pollOrderStatus call starts with a full
                                // budget.
                                pollCount = 0;
                                TrainOrderPresenterImpl.this.view.showMessage(-1, "请求超时");
                            }

                        }


                    }
                }));

    }


}
