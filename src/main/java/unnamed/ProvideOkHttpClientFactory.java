package unnamed;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpClientFactory implements bun<OkHttpClient> {
  private final NetModule module;

  private final byq<OkHttpClient.Builder> builderProvider;

  public ProvideOkHttpClientFactory(
      NetModule module, byq<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  /**
   * Delegates to okHttpClient(), which builds a new client on every call.
   */
  @Override
  public OkHttpClient a() {
    return okHttpClient();
  }

  public OkHttpClient okHttpClient() {
    return provideOkHttpClient(module, builderProvider);
  }

  /**
   * Pulls a builder from builderProvider on each call. createOkHttpClient appends interceptors to
   * it, so that provider must not hand out the same builder twice.
   */
  public static OkHttpClient provideOkHttpClient(
      NetModule instance, byq<OkHttpClient.Builder> builderProvider) {
    return okHttpClientFor(instance, builderProvider.a());
  }

  public static ProvideOkHttpClientFactory create(
      NetModule module, byq<OkHttpClient.Builder> builderProvider) {
    return new ProvideOkHttpClientFactory(module, builderProvider);
  }

  /**
   * Applies the debug logging and timeouts, builds the client, and passes the result through
   * bup.a.
   */
  public static OkHttpClient okHttpClientFor(NetModule instance, OkHttpClient.Builder builder) {
    return bup.a(
        instance.createOkHttpClient(builder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
