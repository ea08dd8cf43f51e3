package unnamed;

import android.app.Activity;

public final class ProvideFragmentActivityFactory implements bun<Activity> {
  private final FragmentModule module;

  public ProvideFragmentActivityFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * Delegates to activity(). The fragment's activity is read at call time, not captured.
   */
  @Override
  public Activity a() {
    return activity();
  }

  public Activity activity() {
    return provideActivity(module);
  }

  public static Activity provideActivity(FragmentModule instance) {
    return provideActivityNonNull(instance);
  }

  public static ProvideFragmentActivityFactory create(FragmentModule module) {
    return new ProvideFragmentActivityFactory(module);
  }

  /**
   * The fragment must be attached when this runs, because getActivity is null otherwise.
   */
  public static Activity provideActivityNonNull(FragmentModule instance) {
    return bup.a(
        instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
