/*
 * Presenter for an EmptyViewContract view; it keeps a RetrofitHelper and issues no requests.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

public class EmptyPresenterImpl extends BasePresenter<EmptyViewContract> implements EmptyPresenterContract {

    private RetrofitHelper retrofitHelper;

    public EmptyPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

}
