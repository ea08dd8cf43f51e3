/*
 * Queries services with a caller-built parameter map and reports the result as either a fresh
 * result set or an additional page. Both methods call the same serarchService endpoint and differ
 * only in which view callback receives the bean.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.SearchServiceMoreBean;

public class SearchServicePresenter extends BasePresenter<SearchServiceContract.View2> implements SearchServiceContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public SearchServicePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The caller owns the map, including any paging keys; it is passed on unchanged.
     */
    public void searchServices(Map<String, Object> params) {
        addSubscription(retrofitHelper.serarchService(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<SearchServiceMoreBean>(view) {
                    @Override
                    public void handleResult(SearchServiceMoreBean bean) {
                        handleBean(bean);
                    }

                    private void handleBean(SearchServiceMoreBean bean) {
                        // Reports through showServices, for a new search.
                        view.showServices(bean);
                    }
                }));
    }

    /**
     * Same request as searchServices. Calling this one makes the result go to showMoreServices, so
     * the view can treat it as a further page.
     */
    public void loadMoreServices(Map<String, Object> params) {
        addSubscription(retrofitHelper.serarchService(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<SearchServiceMoreBean>(view) {
                    @Override
                    public void handleResult(SearchServiceMoreBean bean) {
                        handleBean(bean);
                    }

                    private void handleBean(SearchServiceMoreBean bean) {
                        view.showMoreServices(bean);
                    }
                }));
    }
}
