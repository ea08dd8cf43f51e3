package unnamed;

import android.app.Activity;

public final class ProvideActivityFactory implements bun<Activity> {
  private final ActivityContextModule module;

  public ProvideActivityFactory(ActivityContextModule module) {
    this.module = module;
  }

  /**
   * Delegates to activity(). Each call rereads the module and nothing is cached.
   */
  @Override
  public Activity a() {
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
   * Passes the module's activity to bup.a with the non-null provides message.
   */
  public static Activity provideActivityNonNull(ActivityContextModule instance) {
    return bup.a(
        instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
