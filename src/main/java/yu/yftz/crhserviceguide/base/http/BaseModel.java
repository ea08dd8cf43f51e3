package yu.yftz.crhserviceguide.base.http;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import unnamed.PrefsHelper;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.api.Api;
import yu.yftz.crhserviceguide.train.http.TrainApi;

/**
 * des:model的基类
 */
public abstract class BaseModel {

    protected Context mContext;
    protected Call<String> call;
    protected OnResultListener onResultListener;
    protected boolean isAes = false;

    public static final String mSuccess = "success";
    public static final String mError = "errorMsg";
    public static final String mMessage = "message";
    public static final String mCode = "code";
    public static final String mData = "data";

    public interface OnResultListener<T> {
        //成功
        void onResultListener(T message);

        //失败或出错
        void onFailureListener(int code, String message);
    }

    public BaseModel(Context context) {
        mContext = context;
    }

    public BaseModel(Context context, OnResultListener onResultListener){
        mContext = context;
        this.onResultListener = onResultListener;
    }

    protected abstract void release();

    /**
     * 获取上下文对象
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 获取服务器地址
     */
    public String getServerUrl() {
        if (localServer() != null) {
            return localServer();
        }
        // The debug_mode flag is read on every call, so a change only affects services built after
        // it.
        if (PrefsHelper.loadBoolean(App.getAppContext(), "debug_mode", false)) {
            return "http://203.0.113.10:15555";
        }
        return "https://api.service.example";
    }

    /**
     * The one setting that points the app at a stand-in server on this machine: the system
     * property "crh.server", a base URL ending in '/' (e.g. http://127.0.0.1:8080/), or null for
     * the hosts in the code. The backend is served at its root and the 12306 host under "12306/".
     */
    public static String localServer() {
        return System.getProperty("crh.server");
    }

    /**
     * Base URL of the 12306 service: TrainApi.HOST, or the stand-in server's "12306/".
     */
    public static String host12306() {
        return localServer() == null ? TrainApi.HOST : localServer() + "12306/";
    }

    /**
     * des:获取服务
     */
    protected Api getAPIService() {
        // A new Retrofit and OkHttpClient are built on every call. Scalars is added before Gson so
        // that Call<String> gets the raw body text; Gson would accept any type, so it must come
        // last.
        return new Retrofit.Builder()
                .baseUrl(getServerUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttpClient())
                .build()
                .create(Api.class);
    }

    private OkHttpClient getOkHttpClient() {
        // Each 30-second limit applies to its own phase of the request, not to the whole request.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }


}
