/*
 * Writes the given presenter straight into the action-bar activity's presenter field, replacing
 * any earlier value.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.RxBlackActionbarActivity;

public final class ActionbarActivityPresenterInjector<T extends MvpPresenter> {

    public static <T extends MvpPresenter> void injectPresenter(final RxBlackActionbarActivity<T> activity, T presenter) {
        activity.presenter = presenter;
    }
}
