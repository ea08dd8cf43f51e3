package unnamed;

import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.TravelFreelyBean;

/**
 * Product search: the caller's params (page, size, title) go to the product list endpoint. Both
 * methods send the same request and differ only in the view callback.
 */
public class SearchProduceMorePresenter extends BasePresenter<SearchProduceMoreContract.View>
        implements SearchProduceMoreContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public SearchProduceMorePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The result goes to showProduces.
     */
    public void searchProduces(Map<String, Object> params) {
        addSubscription(retrofitHelper.travelFreeData(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<TravelFreelyBean>(view) {
                    @Override
                    public void handleResult(TravelFreelyBean bean) {
                        view.showProduces(bean);
                    }
                }));
    }

    /**
     * Same request as searchProduces; the result goes to showMoreProduces instead.
     */
    public void loadMoreProduces(Map<String, Object> params) {
        addSubscription(retrofitHelper.travelFreeData(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<TravelFreelyBean>(view) {
                    @Override
                    public void handleResult(TravelFreelyBean bean) {
                        view.showMoreProduces(bean);
                    }
                }));
    }
}
