/*
 * Seat-screen presenter that only keeps the RetrofitHelper it is given and issues no requests.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

public class SeatPresenterImpl extends BasePresenter<SeatView>
        implements SeatPresenter {

    private RetrofitHelper retrofitHelper;


    public SeatPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
