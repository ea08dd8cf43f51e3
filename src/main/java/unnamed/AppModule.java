/*
 * Holds the App passed in and wraps any given Api in a new RetrofitHelper on each call, for the
 * App and RetrofitHelper factories.
 */
package unnamed;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.api.Api;

public class AppModule {
    private final App app;

    public AppModule(App app) {
        this.app = app;
    }

    App getApp() {
        return app;
    }

    RetrofitHelper createRetrofitHelper(Api api) {
        return new RetrofitHelper(api);
    }
}
