package unnamed;

import yu.yftz.crhserviceguide.base.BaseActivity1;

/**
 * Same direct presenter field assignment as PresenterInjector, but for activities built on
 * BaseActivity1.
 */
public final class PresenterInjector1<T extends MvpPresenter> {

    public static <T extends MvpPresenter> void injectPresenter(final BaseActivity1<T> activity, T presenter) {
        activity.presenter = presenter;
    }
}
