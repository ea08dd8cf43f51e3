/*
 * MVP contract for buying Wi-Fi data packages. The view receives the package list, the remaining
 * allowance as text, a new order number, WeChat or Alipay payment data with the pay type, and a
 * successful Wi-Fi check.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.WifiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public interface WifiContract {

    interface WifiView extends MvpView {

        /**
         * 展示无线互联列表
         *
         * @param wifiList
         */
        void showWifiList(List<WifiBean> wifiList);

        /**
         * 微信支付
         */
        void showWeiPay(WeiBean weiBean, int payType);

        /**
         * 支付宝支付
         */
        void showZhiPay(ZhiBean zhiBean, int payType);

        /**
         * 展示套餐剩余
         */
        void showSurplus(String size);

        /**
         * 返回订单
         */
        void showOrderNo(String orderNo);

        /**
         * wifi状态
         */
        void onWifiCheckSuccess();
    }

    interface WifiPresenter extends MvpPresenter {
    }
}
