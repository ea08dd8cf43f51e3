package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

/**
 * Holds a RetrofitHelper but issues no requests of its own.
 */
public class EmptyPresenter2 extends BasePresenter<HotelView> implements EmptyPresenterContract  {
    private RetrofitHelper retrofitHelper;

    public EmptyPresenter2(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
