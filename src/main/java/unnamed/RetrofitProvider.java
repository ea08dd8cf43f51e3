/*
 * Dagger factory that builds a Retrofit through NetModule.createRetrofit. get delegates to
 * provideInstance, which resolves the builder and client from their providers and passes them to
 * proxyCreateRetrofit. create and the static helpers offer the same path without holding an
 * instance.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public RetrofitProvider(
      NetModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, builderProvider, clientProvider);
  }

  public static Retrofit provideInstance(
      NetModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    // Both providers are asked on every call, builder first, so nothing is cached here.
    return proxyCreateRetrofit(module, builderProvider.get(), clientProvider.get());
  }

  public static RetrofitProvider create(
      NetModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient> clientProvider) {
    return new RetrofitProvider(module, builderProvider, clientProvider);
  }

  public static Retrofit proxyCreateRetrofit(
      NetModule module, Retrofit.Builder builder, OkHttpClient client) {
    // A null from the module throws a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.createRetrofit(builder, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
