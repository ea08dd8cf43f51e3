package unnamed;

import android.content.Context;

public final class ProvideContextFactory implements bun<Context> {
  private final ActivityContextModule module;

  public ProvideContextFactory(ActivityContextModule module) {
    this.module = module;
  }

  /**
   * Delegates to context(). Each call rereads the module and nothing is cached.
   */
  @Override
  public Context a() {
    return context();
  }

  public Context context() {
    return provideContext(module);
  }

  public static Context provideContext(ActivityContextModule instance) {
    return provideContextNonNull(instance);
  }

  public static ProvideContextFactory create(ActivityContextModule module) {
    return new ProvideContextFactory(module);
  }

  /**
   * Returns the application context captured at module construction, passed through bup.a.
   */
  public static Context provideContextNonNull(ActivityContextModule instance) {
    return bup.a(
        instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
