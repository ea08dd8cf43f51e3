/*
 * Writes the given presenter straight into a BaseIMActivity's presenter field, with no checks.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.im.BaseIMActivity;

public final class BaseIMActivityInjector<T extends MvpPresenter> {
  public static <T extends MvpPresenter> void setPresenter(BaseIMActivity<T> instance,
      T presenter) {
    instance.presenter = presenter;
  }
}
