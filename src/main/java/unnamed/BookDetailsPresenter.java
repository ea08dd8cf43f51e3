/*
 * Drives a book details screen. Each action sends one request through RetrofitHelper, composes it
 * with RxUtil.rxSchedulerHelper, hands the subscription to addSubscription, and forwards the typed
 * reply to a View2 callback. Buying takes two calls: createOrder reports a CreatOrderBean through
 * showOrder, and pay separately takes an order number and a pay type. The pay type values are 2
 * and 1, the same codes BuyBookDialog reports.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.BookDetailsBean;
import yu.yftz.crhserviceguide.bean.CreatOrderBean;
import yu.yftz.crhserviceguide.bean.WeiBean;
import yu.yftz.crhserviceguide.bean.ZhiBean;

public class BookDetailsPresenter extends BasePresenter<BookDetailsContract.View2> implements BookDetailsContract.Presenter {

    /**
     * Source of every request observable; set once by the constructor and never replaced.
     */
    private RetrofitHelper retrofitHelper;

    public BookDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadBookDetails(long bookId) {
        Map<String,Object> queryMap = new HashMap<>();
        // The user id is sent only while the stored "loging_tag" flag is true; otherwise the map
        // goes out empty, so a guest request carries no userId key.
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            queryMap.put("userId", AppSession.userId);
        }
        addSubscription(retrofitHelper.bookDetails(bookId, queryMap)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    // The reply arrives as Object; the cast throws ClassCastException if the
                    // request yields anything but a BookDetailsBean.
                    @Override
                    public void handleResult(Object o) {
                        showBookDetails((BookDetailsBean) o);
                    }
                    // A method of the anonymous subscriber, not of the presenter; it only forwards
                    // the cast bean to the view.
                    public void showBookDetails(BookDetailsBean bookDetailsBean) {
                        view.showBookDetails(bookDetailsBean);
                    }
                })
        );
    }

    public void addBook(Map<String, Object> param) {
        addSubscription(retrofitHelper.addBook(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        // The reply string is cast but not used; the view hears only that the add
                        // succeeded.
                        onAddBookSuccess((String) o);
                    }
                    public void onAddBookSuccess(String str) {
                        view.onAddBookSuccess();
                    }
                })
        );
    }

    public void removeBook(long bookId) {
        addSubscription(retrofitHelper.removeBook(bookId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        // As with addBook, the returned string is dropped after the cast.
                        onRemoveBookSuccess((String) o);
                    }
                    public void onRemoveBookSuccess(String str) {
                        view.onRemoveBookSuccess();
                    }
                })
        );
    }

    public void createOrder(Map<String, Object> param) {
        addSubscription(retrofitHelper.createOrder(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        showOrder((CreatOrderBean) o);
                    }
                    public void showOrder(CreatOrderBean bean) {
                        view.showOrder(bean);
                    }
                })
        );
    }

    /**
     * Type 2 calls getZhifubao and answers through showZhiPay; type 1 calls getWeiChat and answers
     * through showWeiPay. Any other value sends no request and gives no callback, so pay(orderNo,
     * 3) does nothing.
     */
    public void pay(String orderNo, int payType) {
        if (payType == 2) {
            addSubscription(retrofitHelper.getZhifubao(orderNo, payType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber(view) {
                        @Override
                        public void handleResult(Object o) {
                            onZhiPayResult((ZhiBean) o);
                        }
                        public void onZhiPayResult(ZhiBean zhiBean) {
                            // payType is captured from the parameter and handed back so the view
                            // can tell which branch replied.
                            view.showZhiPay(zhiBean, payType);
                        }
                    })
            );
        } else if (payType == 1) {
            addSubscription(retrofitHelper.getWeiChat(orderNo, payType)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new CommonSubscriber(view) {
                        @Override
                        public void handleResult(Object o) {
                            onWeiPayResult((WeiBean) o);
                        }
                        public void onWeiPayResult(WeiBean zhiBean) {
                            view.showWeiPay(zhiBean, payType);
                        }
                    })
            );
        }
    }
}
