/*
 * Presenter for EmptyViewContract2 views that only stores the RetrofitHelper passed to its
 * constructor and adds no calls of its own.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

public class EmptyPresenter extends BasePresenter<EmptyViewContract2> implements EmptyPresenterContract2 {

    private RetrofitHelper retrofitHelper;

    public EmptyPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

}
