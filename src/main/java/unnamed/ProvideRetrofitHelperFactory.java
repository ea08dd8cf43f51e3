package unnamed;

import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.api.Api;

public final class ProvideRetrofitHelperFactory implements bun<RetrofitHelper> {
  private final AppModule module;

  private final byq<Api> apiProvider;

  public ProvideRetrofitHelperFactory(AppModule module, byq<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public RetrofitHelper a() {
    return retrofitHelper();
  }

  public RetrofitHelper retrofitHelper() {
    return provideRetrofitHelper(module, apiProvider);
  }

  /**
   * Pulls an Api from apiProvider on every call, so whether helpers share one Api depends on that
   * provider.
   */
  public static RetrofitHelper provideRetrofitHelper(
      AppModule instance, byq<Api> apiProvider) {
    return retrofitHelperFor(instance, apiProvider.a());
  }

  public static ProvideRetrofitHelperFactory create(
      AppModule module, byq<Api> apiProvider) {
    return new ProvideRetrofitHelperFactory(module, apiProvider);
  }

  /**
   * Hands the api to AppModule.createRetrofitHelper, then passes the result through bup.a.
   */
  public static RetrofitHelper retrofitHelperFor(AppModule instance, Api api) {
    return bup.a(
        instance.createRetrofitHelper(api),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
