/*
 * Fetches payment parameters and creates orders through RetrofitHelper, delivering each result to
 * the attached view. Each call runs its request through RxUtil.rxSchedulerHelper and registers it
 * with addSubscription. A CommonSubscriber built with the view then forwards the parsed result to
 * one view method. requestPayParams picks the Alipay or WeChat endpoint by the numeric type and
 * passes that same type back to the view.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

/**
 * 支付
 */

public class PayPresenter extends BasePresenter<PayContract.View2>
        implements PayContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public PayPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Type 2 requests Alipay parameters and type 1 WeChat parameters; any other value sends no
     * request, and the view gets no callback.
     */
    public void requestPayParams(String orderNumber, int type) {
        if (type == 2){
            addSubscription(retrofitHelper
                    .getZhifubao(orderNumber, type)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber<ZhiBean>(view) {

                        @Override
                        public void handleResult(ZhiBean bean) {
                            onAlipayLoaded(bean);
                        }

                        public void onAlipayLoaded(ZhiBean zhiBean) {
                            // type is captured from the enclosing call, so the view learns which
                            // pay method this result belongs to.
                            view.showAlipay(zhiBean, type);
                        }
                    }));
        }else if (type == 1){
            addSubscription(retrofitHelper
                    .getWeiChat(orderNumber,type)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber<WeiBean>(view) {

                        @Override
                        public void handleResult(WeiBean bean) {
                            onWeChatLoaded(bean);
                        }

                        public void onWeChatLoaded(WeiBean weiBean) {
                            view.showWeChatPay(weiBean, type);
                        }
                    }));
        }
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
}
