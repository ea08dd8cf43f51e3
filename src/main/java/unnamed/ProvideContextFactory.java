/*
 * Supplies the application context that an ActivityContextModule captured from its Activity,
 * through get, context, provideContext and provideContextNonNull.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ProvideContextFactory implements Factory<Context> {
  private final ActivityContextModule module;

  public ProvideContextFactory(ActivityContextModule module) {
    this.module = module;
  }

  /**
   * Returns the application context, not the Activity, so holding it does not tie callers to the
   * Activity's lifecycle.
   */
  @Override
  public Context get() {
    return context();
  }

  public Context context() {
    return provideContext(module);
  }

  public static Context provideContext(ActivityContextModule instance) {
    return provideContextNonNull(instance);
  }

  /**
   * Stores the module without checks; any problem shows up at get.
   */
  public static ProvideContextFactory create(ActivityContextModule module) {
    return new ProvideContextFactory(module);
  }

  /**
   * Returns the application context captured at module construction, passed through Preconditions.checkNotNull.
   */
  public static Context provideContextNonNull(ActivityContextModule instance) {
    return Preconditions.checkNotNull(
        instance.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
