/*
 * Declares the calls a book details screen receives from its presenter: the loaded details, a
 * created order, payment data tagged with its pay type, and confirmations of adding or removing a
 * shelf book.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.BookDetailsBean;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public interface BookDetailsContract {

    interface View2 extends MvpView {
        void showBookDetails(BookDetailsBean bookDetailsBean);

        void showOrder(CreatOrderBean creatOrderBean);

        void showWeiPay(WeiBean weiBean, int payType);

        void showZhiPay(ZhiBean zhiBean, int payType);

        void onAddBookSuccess();

        void onRemoveBookSuccess();
    }

    interface Presenter extends MvpPresenter {
    }
}
