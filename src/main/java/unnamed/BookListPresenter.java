/*
 * Loads one user's shelf. loadMyShelf requests it by user id, composes the request with
 * RxUtil.rxSchedulerHelper, registers it with addSubscription and forwards the BookListBean to the
 * view.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.BookListBean;

public class BookListPresenter extends BasePresenter<BookListContract.View2> implements BookListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public BookListPresenter(RetrofitHelper retrofitHelper) {

        this.retrofitHelper = retrofitHelper;
    }

    public void loadMyShelf(long userId) {
        addSubscription(retrofitHelper.myShelf(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        // A reply that is not a BookListBean makes this cast throw before the view
                        // is called.
                        showBookList((BookListBean) o);
                    }

                    public void showBookList(BookListBean bookListBean) {
                        view.showBookList(bookListBean);
                    }
                })
        );
    }
}
