/*
 * Supplies the host Activity of the fragment in a FragmentModule, read afresh on each get.
 * FragmentComponent wraps this in DoubleCheck, so the first successful read is reused.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;

public final class ProvideFragmentActivityFactory implements Factory<Activity> {
  private final FragmentModule module;

  public ProvideFragmentActivityFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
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
   * Throws NullPointerException when the fragment is not attached, since getActivity then returns
   * null.
   */
  public static Activity provideActivityNonNull(FragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
