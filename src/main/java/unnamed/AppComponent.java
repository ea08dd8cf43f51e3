/*
 * Exposes a single accessor through which callers obtain the app's RetrofitHelper.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;

public interface AppComponent {

    RetrofitHelper getRetrofitHelper();
}
