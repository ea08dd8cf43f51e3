/*
 * Runs a keyword search for resources and passes the AllResourceBean result to the attached view.
 * The request is tracked with addSubscription, scheduled by RxUtil.rxSchedulerHelper and unwrapped
 * by a CommonSubscriber bound to the view.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AllResourceBean;

public class ResourceSearchPresenter extends BasePresenter<AllResourceContract.AllResourceView>
        implements AllResourceContract.AllResourcePresenter {

    private RetrofitHelper retrofitHelper;

    public ResourceSearchPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void searchResource(String searchKey) {
        addSubscription(retrofitHelper.searchResourceByKey(searchKey)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object model) {
                        // The untyped result is cast, so searchResourceByKey must emit an
                        // AllResourceBean or a ClassCastException is thrown.
                        onResourcesLoaded((AllResourceBean) model);
                    }

                    public void onResourcesLoaded(AllResourceBean bean) {
                        view.showAllResources(bean);
                    }
                }));
    }
}
