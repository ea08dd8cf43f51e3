/*
 * Queries videos with a caller-built parameter map through the serarchVidoe endpoint. searchVideos
 * sends the result to showVideos and loadMoreVideos to showMoreVideos. The request itself is the
 * same in both.
 */
package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.SearchVideoMoreBean;

public class SearchVideoPresenter extends BasePresenter<SearchVideoContract.View2> implements SearchVideoContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public SearchVideoPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The map, including any paging values, comes from the caller and is forwarded unchanged.
     */
    public void searchVideos(Map<String, Object> params) {
        addSubscription(retrofitHelper.serarchVidoe(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<SearchVideoMoreBean>(view) {
                    @Override
                    public void handleResult(SearchVideoMoreBean bean) {
                        handleBean(bean);
                    }

                    private void handleBean(SearchVideoMoreBean bean) {
                        view.showVideos(bean);
                    }
                }));
    }

    /**
     * Differs from searchVideos only in the view callback, so the caller must choose the method
     * that matches whether this is the first page.
     */
    public void loadMoreVideos(Map<String, Object> params) {
        addSubscription(retrofitHelper.serarchVidoe(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<SearchVideoMoreBean>(view) {
                    @Override
                    public void handleResult(SearchVideoMoreBean bean) {
                        handleBean(bean);
                    }

                    private void handleBean(SearchVideoMoreBean bean) {
                        view.showMoreVideos(bean);
                    }
                }));
    }
}
