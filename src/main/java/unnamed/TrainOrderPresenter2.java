/*
 * Drives the train order screen: loads insurance options, creates orders, and loads or cancels the
 * user's unfinished order, each through RetrofitHelper with the result passed to the view. Loading
 * an unfinished order also starts a countdown to thirty minutes after its order date, which
 * updates the view each second. From construction it listens for TrainOrderPayEvent on the event
 * bus and asks the view to start payment.
 */
package unnamed;

import android.os.CountDownTimer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.train.bean.InsuranceBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderBean;
import yu.yftz.crhserviceguide.train.bean.TrainOrderPayEvent;
import yu.yftz.crhserviceguide.train.http.TrainSubscriber;

/**
 * 列车订单
 */

public class TrainOrderPresenter2 extends BasePresenter<TrainOrderContract3.View2>
        implements TrainOrderContract3.Presenter {

    private RetrofitHelper retrofitHelper;
    private CountDownTimer countDownTimer;
    /**
     * %1$d and %2$d take minutes and seconds unpadded, so 9 minutes 5 seconds shows as 9:5.
     */
    private String payHintFormat = "请在%1$d:%2$d分内完成支付";

    public TrainOrderPresenter2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
        subscribePayEvent();
    }

    private void subscribePayEvent() {
        addSubscription(EventBus.getDefault()
                .toObservable(TrainOrderPayEvent.class)
                .subscribe(this::onPayEvent));
    }

    /**
     * When DoubleClickUtil.isFastDoubleClick returns true the event is ignored; otherwise the view
     * is asked to start payment.
     */
    private void onPayEvent(TrainOrderPayEvent trainOrderPayEvent) {
        boolean isPayed = trainOrderPayEvent.isHasPay();
        if (DoubleClickUtil.isFastDoubleClick())
            return;
        view.onPayRequired();
    }

    public void loadUnfinishedOrder() {
        Map<String, String> params = new HashMap<>();
        // TrainIdStore.trainId is read at call time, so it must be set before this request is
        // made.
        params.put("trainUserId", TrainIdStore.trainId);
        addSubscription(retrofitHelper
                .getUnFinishTrainOrder(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber(view) {
                    @Override
                    public void handleResult(Object data) {
                        onUnfinishedOrderLoaded((TrainOrderBean) data);
                    }

                    public void onUnfinishedOrderLoaded(TrainOrderBean orderBean) {
                        long now = System.currentTimeMillis();
                        // The pay window ends 30 minutes (1,800,000 ms) after the parsed order
                        // date. Example: an order placed 12 minutes ago leaves about 1,080,000 ms
                        // on the timer. An order older than 30 minutes starts no timer but is
                        // still shown.
                        long countDownEnd = DateUtils.parse(orderBean.getOrder_date()) + 1000 * 60 * 30;
                        long countDown = countDownEnd - now;
                        if (countDown > 0)
                            startCountdown(countDown);
                        view.showUnfinishedOrder(orderBean);
                    }
                }));
    }

    /**
     * Needs the unfinished order's sequence number. On success the view is told only that
     * cancellation happened, and any running countdown is left for stopCountdown.
     */
    public void cancelOrder(String sequenceNo) {
        Map<String, String> params = new HashMap<>();
        params.put("trainUserId", TrainIdStore.trainId);
        params.put("sequenceNo", sequenceNo);
        addSubscription(retrofitHelper
                .cancelTrainOrder(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber<Object>(view) {

                    @Override
                    public void handleResult(Object response) {
                        view.onOrderCancelled();
                    }
                }));
    }

    public void createOrder(Map<String, Object> params) {
        addSubscription(retrofitHelper
                .createOrder(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object data) {
                        onCreateOrderLoaded((CreatOrderBean) data);
                    }

                    public void onCreateOrderLoaded(CreatOrderBean creatOrderBean) {
                        view.showCreateOrder(creatOrderBean);
                    }
                }));
    }

    public void loadInsurance() {
        addSubscription(retrofitHelper
                .getInsuranceList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<List<InsuranceBean>>(view) {

                    @Override
                    public void handleResult(List<InsuranceBean> insuranceBeen) {
                        onInsuranceLoaded(insuranceBeen);
                    }

                    public void onInsuranceLoaded(List<InsuranceBean> insuranceBeen) {
                        view.showInsurance(insuranceBeen);
                    }
                }));
    }

    /**
     * Cancels any previous timer first so only one countdown updates the view at a time; it ticks
     * every 1000 ms.
     */
    public void startCountdown(long millisInFuture) {
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long l) {
                // Example: l = 754,300 ms gives 754 seconds, minute 12 and seconds 34, shown as
                // 12:34; any remainder below one second is dropped.
                long totalseconds = l / 1000;
                int minute = (int) (totalseconds / 60);
                int seconds = (int) (totalseconds - minute * 60);
                // With no view attached, the timer cancels itself instead of updating.
                if (view != null)
                    view.showCountdown(
                            String.format(TrainOrderPresenter2.this.payHintFormat, minute, seconds));
                else
                    cancel();
            }

            @Override
            public void onFinish() {
                // At zero the hint text is cleared with an empty string.
                if (view != null)
                    view.showCountdown("");
                else
                    cancel();
            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing if no countdown was ever started.
     */
    public void stopCountdown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }
}
