/*
 * Supplies the Activity held by an ActivityContextModule. get goes through activity and the static
 * provideActivity to provideActivityNonNull, which throws NullPointerException if the module holds
 * null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;

public final class ProvideActivityFactory implements Factory<Activity> {
  private final ActivityContextModule module;

  public ProvideActivityFactory(ActivityContextModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, but the module sets its activity field once, so each get returns that
   * same Activity.
   */
  @Override
  public Activity get() {
    return activity();
  }

  public Activity activity() {
    return provideActivity(module);
  }

  public static Activity provideActivity(ActivityContextModule instance) {
    return provideActivityNonNull(instance);
  }

  public static ProvideActivityFactory create(ActivityContextModule module) {
    return new ProvideActivityFactory(module);
  }

  /**
   * Passes the module's activity to Preconditions.checkNotNull with the non-null provides message.
   */
  public static Activity provideActivityNonNull(ActivityContextModule instance) {
    return Preconditions.checkNotNull(
        instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
