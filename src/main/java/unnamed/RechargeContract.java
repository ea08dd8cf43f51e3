/*
 * Declares the contract for the recharge screen: the view receives the recharge options, the
 * created order, and payment data for either of two payment routes, each passed with the payType
 * that chose it.
 */
package unnamed;

import java.util.ArrayList;

import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.RechargeBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public interface RechargeContract {

    interface RechargePresenterApi extends MvpPresenter{}

    interface RechargeView extends MvpView{
        void showRechargeList(ArrayList<RechargeBean> beanList);
        void showOrderCreated(CreatOrderBean bean);
        void showWeChatPay(WeiBean bean,int payType);
        void showAliPay(ZhiBean bean,int payType);
    }

}
