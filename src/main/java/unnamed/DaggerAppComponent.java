/*
 * Builds the object graph behind AppComponent. The builder collects a required AppModule and an
 * optional NetModule. initialize then chains providers from an OkHttp builder to an OkHttpClient,
 * combines that client with a Retrofit.Builder into a Retrofit, derives the Api from it and
 * finally the RetrofitHelper. Each provider is wrapped in DoubleCheck, so its object is created on
 * the first get() and the same instance is returned afterward for the life of this component.
 * getRetrofitHelper is the only accessor and pulls the whole chain lazily on its first call.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.api.Api;

public final class DaggerAppComponent implements AppComponent {
  private Provider<App> appProvider;

  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<okhttp3.OkHttpClient.Builder> okHttpBuilderProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<Api> apiProvider;

  private Provider<RetrofitHelper> retrofitHelperProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already checked or defaulted
   * both modules before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory receives the provider fields of its dependencies, so
   * those fields must already be set, or the factory would capture null.
   */
  private void initialize(final Builder builder) {

    this.appProvider = DoubleCheck.provider(ProvideAppFactory.create(builder.appModule));

    this.retrofitBuilderProvider =
        DoubleCheck.provider(ProvideRetrofitBuilderFactory.create(builder.httpModule));

    this.okHttpBuilderProvider = DoubleCheck.provider(ProvideOkHttpBuilderFactory.create(builder.httpModule));

    // The client is built from the memoized OkHttp builder, so one builder and one client are
    // reused by every later get().
    this.okHttpClientProvider =
        DoubleCheck.provider(ProvideOkHttpClientFactory.create(builder.httpModule, okHttpBuilderProvider));

    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitProvider.create(builder.httpModule, retrofitBuilderProvider, okHttpClientProvider));

    this.apiProvider = DoubleCheck.provider(ProvideApiFactory.create(builder.httpModule, retrofitProvider));

    // RetrofitHelper comes from the AppModule, not the NetModule, yet it depends on the network
    // chain through apiProvider.
    this.retrofitHelperProvider = DoubleCheck.provider(ProvideRetrofitHelperFactory.create(builder.appModule, apiProvider));
  }

  @Override
  public RetrofitHelper getRetrofitHelper() {
    // The first call builds the chain down to the OkHttp builder; later calls return the cached
    // instance.
    return retrofitHelperProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule httpModule;

    private Builder() {}

    /**
     * appModule has no default and must be set before build, or this throws IllegalStateException
     * naming the module class; only the NetModule gets a default.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new NetModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull rejects null here, so a null module fails at this call rather than later in
      // build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Lets callers supply their own NetModule instead of the default one created in build; null is
     * rejected here too.
     */
    public Builder httpModule(NetModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
