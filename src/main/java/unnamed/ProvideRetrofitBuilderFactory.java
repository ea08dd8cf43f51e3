/*
 * Hands out a new Retrofit.Builder from NetModule on every get, via retrofitBuilder,
 * provideRetrofitBuilder and provideRetrofitBuilderNonNull.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetModule module;

  public ProvideRetrofitBuilderFactory(NetModule module) {
    this.module = module;
  }

  /**
   * NetModule.buildRetrofit adds a call adapter and a converter factory to the builder it gets. A
   * reused builder would gather another RxJava and Gson factory on every build.
   */
  @Override
  public Retrofit.Builder get() {
    return retrofitBuilder();
  }

  public Retrofit.Builder retrofitBuilder() {
    return provideRetrofitBuilder(module);
  }

  public static Retrofit.Builder provideRetrofitBuilder(NetModule instance) {
    return provideRetrofitBuilderNonNull(instance);
  }

  public static ProvideRetrofitBuilderFactory create(NetModule module) {
    return new ProvideRetrofitBuilderFactory(module);
  }

  public static Retrofit.Builder provideRetrofitBuilderNonNull(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.newRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
