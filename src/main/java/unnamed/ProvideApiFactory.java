/*
 * Builds the Api each time get is called: it pulls a Retrofit from the supplied provider, hands it
 * to NetModule.createApi and rejects a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

import yu.yftz.crhserviceguide.base.http.api.Api;

public final class ProvideApiFactory implements Factory<Api> {
  private final NetModule module;

  /**
   * Read on every get, so whether calls share one Retrofit depends on how this provider caches.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ProvideApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Api get() {
    return api();
  }

  public Api api() {
    return provideApi(module, retrofitProvider);
  }

  public static Api provideApi(NetModule instance, Provider<Retrofit> retrofitProvider) {
    return apiFor(instance, retrofitProvider.get());
  }

  /**
   * The static create, provideApi and apiFor let callers run the chain with or without a factory
   * instance.
   */
  public static ProvideApiFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new ProvideApiFactory(module, retrofitProvider);
  }

  /**
   * Creates the Api through NetModule.createApi and passes it through Preconditions.checkNotNull.
   */
  public static Api apiFor(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.createApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
