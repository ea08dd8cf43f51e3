/*
 * Drives the train order screen: it loads the platform order, the train ticket items for one day,
 * a refund quote for a chosen ticket and finally the ticket refund. State carries across calls:
 * loadOrderDetails records orderNo and loadRefundInfo records sequenceNo and ticketNo, and
 * refundTicket sends only those stored values, so it must come after both. From construction on,
 * the presenter also listens on EventBus for ValueHolder events and forwards each value to
 * showTicketCount. The two train calls use TrainSubscriber; the order and refund calls use
 * CommonSubscriber.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.OrderDetailsBean;
import yu.yftz.crhserviceguide.bean.TrainOrderItemBean;
import yu.yftz.crhserviceguide.bean.TrainRefundInfoBean;
import yu.yftz.crhserviceguide.train.bean.TrainResponse;
import yu.yftz.crhserviceguide.train.http.TrainSubscriber;

public class TrainOrderPresenter extends BasePresenter<TrainOrderContract.View2>
        implements TrainOrderContract.Presenter{

    private RetrofitHelper retrofitHelper;

    /**
     * Set by loadOrderDetails before its request is sent; null until then.
     */
    private String orderNo;
    /**
     * Both set by loadRefundInfo from the chosen ticket and read by refundTicket.
     */
    private String sequenceNo;
    private String ticketNo;


    public TrainOrderPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        // Subscribing here means events posted any time after construction, even before a load
        // call, reach showTicketCount; the subscription is registered through addSubscription like
        // the requests.
        subscribeRefundEvent();
    }

    private void subscribeRefundEvent() {
        addSubscription(EventBus.getInstance()
                .toObservable(ValueHolder.class)
                .subscribe((Action1<ValueHolder>) event -> onRefundEvent(event)));
    }

    /**
     * Shows the event's int directly; a ValueHolder(3) posted on EventBus makes the view show a
     * count of 3.
     */
    private void onRefundEvent(ValueHolder event) {
        view.showTicketCount(event.getValue());
    }

    public void loadOrderDetails(String orderNo) {
        // Stored even if the request later fails, so refundTicket uses this order number whatever
        // the details response was.
        this.orderNo = orderNo;
        addSubscription(retrofitHelper.getOrderDetailsData(orderNo)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onOrderDetailsLoaded((OrderDetailsBean)object);
                    }

                    public void onOrderDetailsLoaded(OrderDetailsBean orderDetails) {
                        view.showOrderDetails(orderDetails);
                    }
                }));
    }

    /**
     * queryDate is sent as both start and end date, so the query covers that single day; the train
     * user id comes from the caller here, not from TrainIdStore.
     */
    public void loadTrainOrders(String trainUserId, String queryDate, String trainOrderId) {
        Map<String,Object> params = new HashMap<>();
        params.put("trainUserId",trainUserId);
        params.put("queryStartDate",queryDate);
        params.put("queryEndDate",queryDate);
        params.put("trainOrderId",trainOrderId);
        addSubscription(retrofitHelper.getTrainOrderDetail(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber(view) {
                    @Override
                    public void handleResult(Object object) {
                        // The cast to List<TrainOrderItemBean> is unchecked; element types are
                        // only checked when the view reads them.
                        onTrainOrdersLoaded((List<TrainOrderItemBean>) object);
                    }

                    public void onTrainOrdersLoaded(List<TrainOrderItemBean> list) {
                        view.showTrainOrderItems(list);
                    }
                }));
    }

    /**
     * The sequence and ticket numbers are stored before the request, so refundTicket acts on the
     * ticket most recently passed here, whether or not its quote arrived. The train user comes
     * from TrainIdStore.trainId, not from the item.
     */
    public void loadRefundInfo(TrainOrderItemBean item) {
        sequenceNo = item.getSequenceNo();
        ticketNo = item.getTicketNo();
        // Every ticket field of the item is copied under its own key; ticketNo is sent here and
        // again, from the stored field, in refundTicket.
        Map<String,Object> params = new HashMap<>();
        params.put("trainUserId",TrainIdStore.trainId);
        params.put("sequenceNo",item.getSequenceNo());
        params.put("batchNo",item.getBatchNo());
        params.put("coachNo",item.getCoachNo());
        params.put("seatNo",item.getSeatNo());
        params.put("startTrainDatePage",item.getStartTrainDatePage());
        params.put("trainCode",item.getTrainCode());
        params.put("coachName",item.getCoachName());
        params.put("seatName",item.getSeatName());
        params.put("seatTypeName",item.getSeatTypeName());
        params.put("trainDate",item.getTrainDate());
        params.put("fromStationName",item.getFromStationName());
        params.put("toStationName",item.getToStationName());
        params.put("startTime",item.getStartTime());
        params.put("passengerName",item.getPassengerName());
        params.put("fromStationTelecode",item.getFromStationTelecode());
        params.put("toStationTelecode",item.getToStationTelecode());
        params.put("trainNo",item.getTrainNo());
        params.put("idType",item.getIdType());
        params.put("idNo",item.getIdNo());
        params.put("ticketStatusCode",item.getTicketStatusCode());
        params.put("ticketStatusName",item.getTicketStatusName());
        params.put("tTrainOrderSign",item.gettTrainOrderSign());
        params.put("tTrainOrderStatus",item.gettTrainOrderStatus());
        params.put("ticketNo",item.getTicketNo());
        addSubscription(retrofitHelper.getTrainRefundInfo(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new TrainSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onRefundInfoLoaded((TrainRefundInfoBean)object);
                    }

                    public void onRefundInfoLoaded(TrainRefundInfoBean refundInfoBean) {
                        view.showRefundInfo(refundInfoBean);
                    }
                }));
    }

    public void refundTicket() {
        // TextUtils.isEmpty is true for null or "", so calling this before loadOrderDetails or
        // loadRefundInfo stops here with a toast and sends nothing.
        if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(sequenceNo)
                || TextUtils.isEmpty(ticketNo)){
            view.showToast("订单参数异常");
            return;
        }
        // Only four keys are sent; the quote loaded by loadRefundInfo is not part of the refund
        // request.
        Map<String,Object> params = new HashMap<>();
        params.put("trainUserId",TrainIdStore.trainId);
        params.put("sequenceNo",sequenceNo);
        params.put("ticketNo",ticketNo);
        params.put("orderNo",orderNo);
        addSubscription(retrofitHelper.ticketRefund(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        // The cast to TrainResponse<RefundTicketResult> is unchecked; the response
                        // contents are not read, and reaching this point is enough to call
                        // onTicketRefunded.
                        onRefundResponse((TrainResponse<RefundTicketResult>)object);
                    }

                    public void onRefundResponse(TrainResponse<RefundTicketResult> response) {
                        view.onTicketRefunded();
                    }
                }));

    }
}
