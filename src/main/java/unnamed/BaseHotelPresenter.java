/*
 * Presenter for BaseHotelView that only keeps the RetrofitHelper passed to its constructor and
 * makes no requests of its own.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

public class BaseHotelPresenter extends BasePresenter<BaseHotelView> implements BaseHotelPresenterContract  {
    private RetrofitHelper retrofitHelper;

    public BaseHotelPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
