package unnamed;

import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.TicketBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

/**
 * Paying an order: the order made from the trip in the session, the Alipay or WeChat payment
 * parameters, and for train tickets the user check that must pass before paying.
 */
public interface ToBePaidContract {

    interface View extends MvpView {
        void onOrderCreated(CreatOrderBean bean);

        void payByZhi(ZhiBean bean, int type);

        void payByWechat(WeiBean bean, int type);

        void onTicketChecked(TicketBean bean, int type);
    }

    interface Presenter extends MvpPresenter {
    }
}
