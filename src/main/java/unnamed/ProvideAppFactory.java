/*
 * Supplies the App stored in an AppModule through get, app, provideApp and provideAppNonNull. Each
 * get returns the one App the module holds.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import yu.yftz.crhserviceguide.App;

public final class ProvideAppFactory implements Factory<App> {
  private final AppModule module;

  public ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return app();
  }

  public App app() {
    return provideApp(module);
  }

  public static App provideApp(AppModule instance) {
    return provideAppNonNull(instance);
  }

  /**
   * Only stores the module; a null module fails later, at the first get.
   */
  public static ProvideAppFactory create(AppModule module) {
    return new ProvideAppFactory(module);
  }

  /**
   * Returns the App given to the module's constructor, passed through Preconditions.checkNotNull.
   */
  public static App provideAppNonNull(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
