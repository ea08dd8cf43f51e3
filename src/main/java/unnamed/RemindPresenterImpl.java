/*
 * Presenter for RemindView that keeps the given RetrofitHelper but makes no requests.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

public class RemindPresenterImpl extends BasePresenter<RemindView> implements RemindPresenter2{

    private RetrofitHelper retrofitHelper;

    public RemindPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
