/*
 * Produces a RetrofitHelper by pulling an Api from the supplied provider and wrapping it with
 * AppModule.createRetrofitHelper. Each get runs the whole chain of retrofitHelper,
 * provideRetrofitHelper and retrofitHelperFor, so every call builds a new RetrofitHelper.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.api.Api;

public final class ProvideRetrofitHelperFactory implements Factory<RetrofitHelper> {
  private final AppModule module;

  /**
   * Read on every get. With ProvideApiFactory behind it, the Api in turn depends on whatever
   * Retrofit provider feeds that factory.
   */
  private final Provider<Api> apiProvider;

  public ProvideRetrofitHelperFactory(AppModule module, Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitHelper get() {
    return retrofitHelper();
  }

  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelper(module, apiProvider);
  }

  public static RetrofitHelper provideRetrofitHelper(
      AppModule instance, Provider<Api> apiProvider) {
    return retrofitHelperFor(instance, apiProvider.get());
  }

  public static ProvideRetrofitHelperFactory create(
      AppModule module, Provider<Api> apiProvider) {
    return new ProvideRetrofitHelperFactory(module, apiProvider);
  }

  /**
   * Hands the api to AppModule.createRetrofitHelper, then passes the result through Preconditions.checkNotNull.
   */
  public static RetrofitHelper retrofitHelperFor(AppModule instance, Api api) {
    return Preconditions.checkNotNull(
        instance.createRetrofitHelper(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
