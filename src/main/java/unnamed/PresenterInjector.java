/*
 * Writes the given presenter directly into the BaseActivity's presenter field, replacing any
 * earlier value.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.BaseActivity;

public final class PresenterInjector<T extends MvpPresenter> {

    public static <T extends MvpPresenter> void injectPresenter(final BaseActivity<T> activity, T presenter) {
        activity.presenter = presenter;
    }
}
