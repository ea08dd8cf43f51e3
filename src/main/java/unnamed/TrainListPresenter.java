/*
 * Searches train tickets in two chained steps. searchTrains fetches the "train_leftTicket"
 * dictionary entry with the stored token and keeps its first dicValue in a static field. It then
 * calls queryTrainTickets2, which passes that value with the route, date and purpose to TrainHttp.
 * Each returned result string is split into fields and mapped to a TrainInfoBean, and the whole
 * list goes to view.showTrains. Errors from the ticket query become a short message for
 * view.showMessage.
 */
package unnamed;

import android.net.ParseException;
import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.TagsBean;
import yu.yftz.crhserviceguide.train.bean.TrainData;
import yu.yftz.crhserviceguide.train.bean.TrainInfoBean;
import yu.yftz.crhserviceguide.train.bean.TrainResponse;
import yu.yftz.crhserviceguide.train.http.TrainHttp;

/**
 * 列车信息模块 列车列表
 */

public class TrainListPresenter extends BasePresenter<TrainInfoContract.TrainInfoView>
        implements TrainInfoContract.TrainInfoPresenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Static, so it is shared by all instances and kept between searches; queryTrainTickets2 can
     * be called directly once any search has set it.
     */
    static String dicValue;

    public TrainListPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Always refreshes dicValue before querying, so every search uses the current dictionary
     * value.
     */
    public void searchTrains(String departStation, String arriveStation, String departDate, String purpose) {
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("dicLabel", "train_leftTicket");
        // The token defaults to an empty string when none is stored, and the request is still
        // sent.
        String user = SpHelper.getInstance().getString("token", "");
        addSubscription(retrofitHelper
                .getDic(user, parmas)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object data) {
                        onTagsLoaded((ArrayList<TagsBean>)data);
                    }

                    public void onTagsLoaded(ArrayList<TagsBean> data) {
                        if (data == null || data.isEmpty()) {
                            view.showMessage(-1, "接口有误，请稍后重试");
                            return;
                        }
                        // Only the first dictionary entry is used; any others are ignored.
                        dicValue = data.get(0).getDicValue();
                        queryTrainTickets2(departStation, arriveStation, departDate, purpose);
                    }
                }));
    }

    public void queryTrainTickets2(String departStation, String arriveStation, String departDate, String purpose) {
        // Covers direct calls made before any dictionary fetch has succeeded, and an entry whose
        // dicValue came back empty.
        if (TextUtils.isEmpty(dicValue)) {
            view.showMessage(-1, "接口有误，请稍后重试");
            return;
        }
        addSubscription(TrainHttp
                .getInstance()
                .queryTrainTickets(dicValue, departStation, arriveStation, departDate, purpose)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<TrainResponse<TrainData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure while building or showing the message, for example from
                        // view.showMessage, is only logged and does not propagate out of onError.
                        try {
                            AppLogger.error("TrainListPresenter ===> onError:" + e.getMessage());
                            String errinfo;
                            // Branches are tested in order and the first match picks the text;
                            // runtime exceptions pass their own message through to the view.
                            if (e instanceof HttpException) {
                                //HTTP错误
                                errinfo = "网络错误";
                            } else if (e instanceof RuntimeException) {
                                errinfo = e.getMessage();
                            } else if (e instanceof JsonParseException ||
                                    e instanceof JSONException ||
                                    e instanceof ParseException) {
                                //解析错误
                                errinfo = "解析错误";
                            } else if (e instanceof ConnectException) {
                                //连接失败
                                errinfo = "连接失败";
                            } else if (e instanceof SocketTimeoutException) {
                                //请求超时
                                errinfo = "连接超时,请检查网络";
                            } else {
                                //未知错误
                                errinfo = "网络可能打了个盹";
                            }

                            view.showMessage(-1, errinfo);
                        } catch (Exception exception) {
                            AppLogger.error("TrainListPresenter ===> onError Exception:" + exception.getMessage());
                        }
                    }

                    @Override
                    public void onNext(TrainResponse<TrainData> trainData) {
                        onTrainResponse(trainData);
                    }

                    public void onTrainResponse(TrainResponse<TrainData> data) {
                        // Missing data still sends an empty list to showTrains before the message.
                        if (data.getData() != null) {
                            convertTrainData(data.getData());
                        } else {
                            view.showTrains(new ArrayList<>());
                            view.showMessage(-1, "数据异常");

                        }
                    }
                }));
    }

    /**
     * Each result is a pipe-separated record read by fixed position, up to index 35, so every
     * record needs at least 36 fields. The split keeps trailing empty fields: "a|b||" gives
     * 4 elements. Station names come from data.getMap() keyed by the codes at positions 6 and
     * 7; an unknown code gives null.
     */
    private void convertTrainData(TrainData data) {
        List<String> results = data.getResult();
        List<TrainInfoBean> beans = new ArrayList<>();
        // An empty result list still reaches showTrains as an empty list; a short record throws
        // ArrayIndexOutOfBoundsException partway through, so no list is shown.
        for (int i = 0, len = results.size(); i < len; i++) {
            String result = results.get(i);
            String[] values = result.split("\\|", -1);
            TrainInfoBean trainInfoBean = new TrainInfoBean();
            trainInfoBean.setTrainNo(values[3]);
            trainInfoBean.setStartTime(values[8]);
            trainInfoBean.setEndTime(values[9]);
            trainInfoBean.setCostTime(values[10]);
            trainInfoBean.setFromStationCode(values[6]);
            trainInfoBean.setToStationCode(values[7]);
            trainInfoBean.setFromStation((String) data.getMap().get(values[6]));
            trainInfoBean.setToStation((String) data.getMap().get(values[7]));
            trainInfoBean.setTrainDate(values[13]);
            // Seat columns depend on the first letter of the train number: G and C share one set,
            // D adds sleeper columns, and Z, T and K each read their own set. Anything else falls
            // back to the same three columns as K. Example: for G1234 the business, first and
            // second class values come from positions 32, 31 and 30, and the sleeper fields stay
            // unset.
            if (trainInfoBean.getTrainNo().startsWith("G") ||
                    trainInfoBean.getTrainNo().startsWith("C")) {
                //设置商务座、一等座、二等座
                trainInfoBean.setBusinessSeat(values[32]);
                trainInfoBean.setFirstSeat(values[31]);
                trainInfoBean.setSecondSeat(values[30]);
            } else if (trainInfoBean.getTrainNo().startsWith("D")) {
                //设置动卧、一等座、二等座
                trainInfoBean.setSoftBed(values[23]);
                trainInfoBean.setDongBed(values[33]);
                trainInfoBean.setFirstSeat(values[31]);
                trainInfoBean.setSecondSeat(values[30]);
            } else if (trainInfoBean.getTrainNo().startsWith("Z")) {
                //设置高级软卧、软卧、硬卧、软座、硬座
                trainInfoBean.setHighSoftBed(values[21]);
                trainInfoBean.setSoftBed(values[23]);
                trainInfoBean.setHardBed(values[28]);
                trainInfoBean.setSoftSeat(values[24]);
                trainInfoBean.setHardSeat(values[29]);
            } else if (trainInfoBean.getTrainNo().startsWith("T")) {
                //设置高级软卧、软卧、硬卧、硬座
                trainInfoBean.setHighSoftBed(values[21]);
                trainInfoBean.setSoftBed(values[23]);
                trainInfoBean.setHardBed(values[28]);
                trainInfoBean.setHardSeat(values[29]);
            } else if (trainInfoBean.getTrainNo().startsWith("K")) {
                //设置软卧、硬卧、硬座
                trainInfoBean.setSoftBed(values[23]);
                trainInfoBean.setHardBed(values[28]);
                trainInfoBean.setHardSeat(values[29]);
            } else {
                //设置软卧、硬卧、硬座
                trainInfoBean.setSoftBed(values[23]);
                trainInfoBean.setHardBed(values[28]);
                trainInfoBean.setHardSeat(values[29]);
            }
            trainInfoBean.setNoSeat(values[26]);
            trainInfoBean.setTrueTrainNo(values[2]);
            trainInfoBean.setFromStationNo(values[16]);
            trainInfoBean.setToStationNo(values[17]);
            trainInfoBean.setSeatType(values[35]);
            trainInfoBean.setSeatTypeList(values[34]);
            beans.add(trainInfoBean);
        }
        // The view gets the beans in the same order as data.getResult().
        view.showTrains(beans);
    }
}
