/*
 * Produces a configured OkHttpClient by taking a builder from the supplied provider and passing it
 * to NetModule.createOkHttpClient. That call adds the timeouts and, in debug mode, logging.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetModule module;

  /**
   * Queried on every get. With ProvideOkHttpBuilderFactory behind it, each get configures a new
   * builder, so the debug_mode preference is checked again each time.
   */
  private final Provider<OkHttpClient.Builder> builderProvider;

  public ProvideOkHttpClientFactory(
      NetModule module, Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return okHttpClient();
  }

  public OkHttpClient okHttpClient() {
    return provideOkHttpClient(module, builderProvider);
  }

  /**
   * Two get calls yield two separate OkHttpClient objects unless whatever calls get caches the
   * result.
   */
  public static OkHttpClient provideOkHttpClient(
      NetModule instance, Provider<OkHttpClient.Builder> builderProvider) {
    return okHttpClientFor(instance, builderProvider.get());
  }

  public static ProvideOkHttpClientFactory create(
      NetModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new ProvideOkHttpClientFactory(module, builderProvider);
  }

  /**
   * Applies the debug logging and timeouts, builds the client, and passes the result through
   * Preconditions.checkNotNull.
   */
  public static OkHttpClient okHttpClientFor(NetModule instance, OkHttpClient.Builder builder) {
    return Preconditions.checkNotNull(
        instance.createOkHttpClient(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
