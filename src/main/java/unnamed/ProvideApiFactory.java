package unnamed;

import retrofit2.Retrofit;

import yu.yftz.crhserviceguide.base.http.api.Api;

public final class ProvideApiFactory implements bun<Api> {
  private final NetModule module;

  private final byq<Retrofit> retrofitProvider;

  public ProvideApiFactory(NetModule module, byq<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Delegates to api(), which pulls a Retrofit instance on every call.
   */
  @Override
  public Api a() {
    return api();
  }

  public Api api() {
    return provideApi(module, retrofitProvider);
  }

  /**
   * Gets a Retrofit from retrofitProvider on each call, so separate Api instances may come from
   * separate Retrofit objects unless that provider caches.
   */
  public static Api provideApi(NetModule instance, byq<Retrofit> retrofitProvider) {
    return apiFor(instance, retrofitProvider.a());
  }

  public static ProvideApiFactory create(
      NetModule module, byq<Retrofit> retrofitProvider) {
    return new ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Creates the Api through NetModule.createApi and passes it through bup.a.
   */
  public static Api apiFor(NetModule instance, Retrofit retrofit) {
    return bup.a(
        instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
