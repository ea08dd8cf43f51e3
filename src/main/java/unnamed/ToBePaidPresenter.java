/*
 * Sends the requests that pay for an order and passes each answer to the view. createOrder builds
 * the order from the caller's parameters. payTrainOrder checks a train ticket user and returns the
 * pay type with the result. payOrder fetches Alipay or WeChat payment parameters. The calls share
 * no state beyond the RetrofitHelper, and which one follows which is left to the view.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.TicketBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public class ToBePaidPresenter extends BasePresenter<ToBePaidContract.View> implements ToBePaidContract.Presenter {

    /** Pay type of WeChat. */
    private static final int WECHAT = 1;
    /** Pay type of Alipay. */
    private static final int ZHI = 2;

    private RetrofitHelper retrofitHelper;

    public ToBePaidPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The map goes to the endpoint untouched; the caller decides which keys it holds.
     */
    public void createOrder(Map<String, Object> params) {
        addSubscription(retrofitHelper.createOrder(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<CreatOrderBean>(view) {
                    @Override
                    public void handleResult(CreatOrderBean result) {
                        view.onOrderCreated(result);
                    }
                }));
    }

    /**
     * Asks for the payment parameters of the order: type 1 WeChat, type 2 Alipay; another type
     * sends nothing.
     */
    public void payOrder(String orderNo, int type) {
        // Example: payOrder(no, 2) calls getZhifubao, payOrder(no, 1) calls getWeiChat, and
        // payOrder(no, 3) adds no subscription, so the view gets no callback at all.
        if (type == ZHI) {
            addSubscription(retrofitHelper.getZhifubao(orderNo, type)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber<ZhiBean>(view) {
                        @Override
                        public void handleResult(ZhiBean result) {
                            // The same type that was sent as a request parameter is handed back,
                            // so the view learns which method the parameters are for.
                            view.payByZhi(result, type);
                        }
                    }));
        } else if (type == WECHAT) {
            addSubscription(retrofitHelper.getWeiChat(orderNo, type)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber<WeiBean>(view) {
                        @Override
                        public void handleResult(WeiBean result) {
                            view.payByWechat(result, type);
                        }
                    }));
        }
    }

    /**
     * A train ticket order is paid only after its 12306 user passes the check; the view then
     * pays with the same type.
     */
    public void payTrainOrder(Long trainUserId, int type) {
        // The type is not sent with the check. It is only carried in the closure, so
        // onTicketChecked can hand it back for the payOrder call that follows.
        addSubscription(retrofitHelper.checkTicket(trainUserId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<TicketBean>(view) {
                    @Override
                    public void handleResult(TicketBean result) {
                        view.onTicketChecked(result, type);
                    }
                }));
    }
}
