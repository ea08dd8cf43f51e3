/*
 * Loads book lists from two sources: bookList, with a map the caller builds, and bookHotList, with
 * page and size. Each source has a first-load method and a load-more method. The four methods
 * differ only in endpoint and in which view callback receives the TagBookBean, so paging state
 * stays with the caller. Every request is composed with RxUtil.rxSchedulerHelper and registered
 * with addSubscription.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.TagBookBean;

public class TagBookPresenter extends BasePresenter<TagBookContract.View2> implements TagBookContract.Presenter{

    private RetrofitHelper retrofitHelper;

    public TagBookPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The map goes out unchanged; the caller sets any filter and paging keys.
     */
    public void loadTagBooks(Map<String, Object> param) {
        addSubscription(retrofitHelper.bookList(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        showTagBooks((TagBookBean) o);
                    }
                    public void showTagBooks(TagBookBean bean) {
                        view.showTagBooks(bean);
                    }
                })
        );
    }

    public void loadMoreTagBooks(Map<String, Object> param) {
        addSubscription(retrofitHelper.bookList(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        showMoreTagBooks((TagBookBean) o);
                    }
                    public void showMoreTagBooks(TagBookBean bean) {
                        view.showMoreTagBooks(bean);
                    }
                })
        );
    }

    /**
     * Builds its own map from page and size alone, so hot books carry no other filter;
     * loadHotBooks(1, 20) sends page 1 and size 20.
     */
    public void loadHotBooks(int page, int size) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", size);

        addSubscription(retrofitHelper.bookHotList(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        // Hot results reuse showTagBooks, so the callback alone does not tell the
                        // view them apart from a tagged first page.
                        showTagBooks((TagBookBean) o);
                    }
                    public void showTagBooks(TagBookBean bean) {
                        view.showTagBooks(bean);
                    }
                })
        );
    }

    /**
     * Same request as loadHotBooks; the only difference is that the reply goes to
     * showMoreTagBooks.
     */
    public void loadMoreHotBooks(int page, int size) {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        param.put("size", size);

        addSubscription(retrofitHelper.bookHotList(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object o) {
                        showMoreTagBooks((TagBookBean) o);
                    }
                    public void showMoreTagBooks(TagBookBean bean) {
                        view.showMoreTagBooks(bean);
                    }
                })
        );
    }
}
