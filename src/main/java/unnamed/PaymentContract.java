/*
 * Contract for the payment screen: the view receives a countdown split into digits with a finish
 * flag, WeChat or Alipay payment data with the pay type, and a fee string.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public interface PaymentContract {
    interface Presenter extends MvpPresenter {
    }

    interface View2 extends MvpView {
        void showCountdown(int minuteTen, int minuteBit, int secondTen, int secondBit, boolean isFinish);

        void showWeiChatPay(WeiBean bean, int payType);

        void showAlipayPay(ZhiBean bean, int payType);

        void showFee(String feeStr);
    }
}
