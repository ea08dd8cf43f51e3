/*
 * Assigns a presenter to a BaseSupportActivity's presenter field from outside that class.
 */
package unnamed;

import yu.yftz.crhserviceguide.game.base.BaseSupportActivity;

public final class PresenterInjector2<T extends MvpPresenter> {
    public static <T extends MvpPresenter> void injectPresenter(BaseSupportActivity<T> activity, T presenter) {
        activity.presenter = presenter;
    }
}
