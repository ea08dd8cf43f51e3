/*
 * Hands out a new OkHttpClient.Builder from NetModule on every get, via okHttpBuilder,
 * provideOkHttpBuilder and provideOkHttpBuilderNonNull.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetModule module;

  public ProvideOkHttpBuilderFactory(NetModule module) {
    this.module = module;
  }

  /**
   * createOkHttpClient mutates the builder it receives, and addInterceptor appends to a list. A
   * builder reused across builds would therefore collect another logging interceptor each time.
   */
  @Override
  public OkHttpClient.Builder get() {
    return okHttpBuilder();
  }

  public OkHttpClient.Builder okHttpBuilder() {
    return provideOkHttpBuilder(module);
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(NetModule instance) {
    return provideOkHttpBuilderNonNull(instance);
  }

  public static ProvideOkHttpBuilderFactory create(NetModule module) {
    return new ProvideOkHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder provideOkHttpBuilderNonNull(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.newOkHttpBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
