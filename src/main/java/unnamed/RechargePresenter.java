/*
 * Drives a recharge in three calls made by the view: load the options, create an order, then
 * request payment data for an order number the caller supplies. Every request goes through
 * addSubscription, and only successful responses reach the RechargeView.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.RechargeBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public class RechargePresenter extends BasePresenter<RechargeContract.RechargeView>
        implements RechargeContract.RechargePresenterApi {

    private RetrofitHelper retrofitHelper;

    public RechargePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadRechargeList(String type){
        addSubscription(retrofitHelper.rechargeList()
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber(view) {
            @Override
            public void handleResult(Object result) {
                handleRechargeList((ArrayList<RechargeBean>) result);
            }

            public void handleRechargeList(ArrayList<RechargeBean> beanList){

                // Builds a new list holding every option whose clients value is not exactly "ios",
                // so options with clients android, ios and all keep android and all; the
                // comparison is case-sensitive.
                ArrayList<RechargeBean> beans = new ArrayList<>();
                for (int i=0;i<beanList.size();i++){
                    RechargeBean bean = beanList.get(i);
                    if (!bean.getClients().equals("ios")){
                        beans.add(bean);
                    }
                }

                view.showRechargeList(beans);
            }

        }));
    }

    public void createOrder(Map<String,Object> map){
        // The order map is sent as the caller built it, and the response is cast to
        // CreatOrderBean.
        addSubscription(retrofitHelper.createOrder(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber(view) {
            @Override
            public void handleResult(Object result) {
                handleOrderCreated((CreatOrderBean) result);
            }

            public void handleOrderCreated(CreatOrderBean bean){
                view.showOrderCreated(bean);
            }

        }));
    }

    /**
     * 微信支付宝支付
     */
    public void payOrder(String orderNo,int payType){
        // payType 2 uses getZhifubao and showAliPay, and payType 1 uses getWeiChat and
        // showWeChatPay; any other value sends no request and tells the view nothing.
        if (payType == 2){
            addSubscription(retrofitHelper.getZhifubao(orderNo,payType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber(view) {
                        @Override
                        public void handleResult(Object result) {
                            handleZhiBean((ZhiBean) result);
                        }

                        public void handleZhiBean(ZhiBean bean){
                            // payType is handed back so the view knows which payment route
                            // answered.
                            view.showAliPay(bean,payType);
                        }
                    }));
        }

        else if (payType == 1){
            addSubscription(retrofitHelper.getWeiChat(orderNo,payType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber(view) {
                        @Override
                        public void handleResult(Object result) {
                            handleWeiBean((WeiBean) result);
                        }

                        public void handleWeiBean(WeiBean bean){
                            view.showWeChatPay(bean,payType);
                        }
                    }));
        }
    }
}
