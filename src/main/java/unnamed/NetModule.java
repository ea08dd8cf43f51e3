/*
 * Supplies the network stack in steps that the factories chain: fresh builders, an OkHttpClient
 * with timeouts and optional logging, a Retrofit bound to a base URL with RxJava and Gson support,
 * and the Api proxy created from that Retrofit. The debug_mode preference is read at each client
 * build and each Retrofit build, not once.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.BaseModel;
import yu.yftz.crhserviceguide.base.http.LoggingInterceptor;
import yu.yftz.crhserviceguide.base.http.api.Api;

public class NetModule {

    Retrofit.Builder newRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    OkHttpClient.Builder newOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    Api createApi(Retrofit retrofit) {
        return retrofit.create(Api.class);
    }

    OkHttpClient createOkHttpClient(OkHttpClient.Builder builder) {
    /* 手动创建一个OkHttpClient并设置超时时间 */
        LoggingInterceptor httpLoggingInterceptor = new LoggingInterceptor(new LoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                AppLogger.info("oklog", "oklog: " + message);
            }

        });
        // BODY level logs each request and response including bodies. The interceptor is attached
        // only when debug_mode is true; otherwise it is built and left unused.
        httpLoggingInterceptor.setLevel(LoggingInterceptor.Level.BODY);
        if (PrefsHelper.loadBoolean(App.getAppContext(), "debug_mode", false)) {
            builder.addInterceptor(httpLoggingInterceptor);
        }
        // Example: a stalled connect fails after 10 s, and a stalled read or write after 25 s.
        // retryOnConnectionFailure lets OkHttp retry the connection problems it can recover from.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(25, TimeUnit.SECONDS);
        builder.writeTimeout(25, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        boolean debug = PrefsHelper.loadBoolean(App.getAppContext(), "debug_mode", false);
        String baseUrl;
        // A non-null BaseModel.localServer() wins over debug_mode. Only when it is null does the
        // preference choose between the two fixed bases.
        if (BaseModel.localServer() != null) {
            baseUrl = BaseModel.localServer();
        } else if (debug) {
            baseUrl = "http://203.0.113.99:15555";
        } else {
            baseUrl = "https://api.service.example";
        }
        return buildRetrofit(builder, client, baseUrl);
    }


    private Retrofit buildRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl){
        return builder
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
