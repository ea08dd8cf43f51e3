package unnamed;

import yu.yftz.crhserviceguide.App;

public final class ProvideAppFactory implements bun<App> {
  private final AppModule module;

  public ProvideAppFactory(AppModule module) {
    this.module = module;
  }

  /**
   * Delegates to app(), which rereads the module each time.
   */
  @Override
  public App a() {
    return app();
  }

  public App app() {
    return provideApp(module);
  }

  public static App provideApp(AppModule instance) {
    return provideAppNonNull(instance);
  }

  public static ProvideAppFactory create(AppModule module) {
    return new ProvideAppFactory(module);
  }

  /**
   * Returns the App given to the module's constructor, passed through bup.a.
   */
  public static App provideAppNonNull(AppModule instance) {
    return bup.a(
        instance.getApp(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
