/*
 * Declares the payment screen contract: the view receives a created order, or WeChat or Alipay pay
 * parameters tagged with the requested type.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

/**
 * 支付
 */

public interface PayContract {
    interface Presenter extends MvpPresenter {

    }

    interface View2 extends MvpView {

        void showCreateOrder(CreatOrderBean creatOrderBean);

        void showWeChatPay(WeiBean weiBean, int type);

        void showAlipay(ZhiBean zhiBean, int type);
    }
}
