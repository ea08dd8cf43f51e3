package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

/**
 * Presenter of the publish screen. Publishing composes the edited video on the device; the
 * upload screen then talks to the server.
 */
public class PublishPresenter extends BasePresenter<MvpView> {
    private RetrofitHelper retrofitHelper;

    public PublishPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
}
