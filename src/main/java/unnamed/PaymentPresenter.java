/*
 * Runs the payment screen. loadOrderDetails fetches the order, starts a countdown ending 15
 * minutes after the order's creation time, and shows the formatted fee. pay requests payment data
 * for pay type 2 or 1 and hands it to the matching view method. Only one CountDownTimer is held at
 * a time: startCountdown cancels the previous one first, and cancelCountdown stops the current
 * one.
 */
package unnamed;

import android.os.CountDownTimer;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.OrderDetailsBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public class PaymentPresenter extends BasePresenter<PaymentContract.View2> implements PaymentContract.Presenter {
    private CountDownTimer countDownTimer;
    private RetrofitHelper retrofitHelper;

    public PaymentPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadOrderDetails(String orderNo) {
        addSubscription(retrofitHelper.getOrderDetailsData(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<OrderDetailsBean>(view) {
                    @Override
                    public void handleResult(OrderDetailsBean orderDetailsBean) {
                        // Time left is createTime plus 900000 ms minus now; an order created
                        // 330000 ms ago leaves 570000 ms, about 9 minutes 30 seconds.
                        long left = orderDetailsBean.getCreateTime() + 15 * 60 * 1000 - System.currentTimeMillis();
                        startCountdown(left);

                        // The fee is formatted by CommonUtils.formatFee and given a "元" suffix.
                        String feeStr = CommonUtils.formatFee(orderDetailsBean.getFee()) + "元";
                        view.showFee(feeStr);
                    }
                }));
    }

    /**
     * countDownInterval is used as the timer's total length; ticks come every 1000 ms.
     */
    private void startCountdown(long countDownInterval) {
        // Cancelling first stops an earlier timer from still ticking into the view after a reload.
        cancelCountdown();
        countDownTimer = new CountDownTimer(countDownInterval, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into digits: 570000 ms is 570 s, so minute 9 and
                // second 30, shown as 0, 9, 3, 0.
                long seconds = millisUntilFinished / 1000;
                int minute = (int) (seconds / 60);
                int second = (int) (seconds % 60);
                if (view != null) {
                    view.showCountdown(minute / 10, minute % 10, second / 10, second % 10, false);
                } else {
                    // Once the view has detached, the timer stops itself rather than ticking on.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // All digits go to zero with the finish flag set.
                view.showCountdown(0, 0, 0, 0, true);
            }
        };
        countDownTimer.start();
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void pay(String orderNum, final int payType) {
        // Pay type 2 requests Alipay data and type 1 WeChat data; any other value sends no
        // request.
        if (payType == 2) {
            addSubscription(retrofitHelper.getZhifubao(orderNum, payType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber<ZhiBean>(view) {
                        @Override
                        public void handleResult(ZhiBean zhiBean) {
                            view.showAlipayPay(zhiBean, payType);
                        }
                    }));
        } else if (payType == 1) {
            addSubscription(retrofitHelper.getWeiChat(orderNum, payType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber<WeiBean>(view) {
                        @Override
                        public void handleResult(WeiBean weiBean) {
                            view.showWeiChatPay(weiBean, payType);
                        }
                    }));
        }
    }
}
