/*
 * Consumes HttpResult emissions from the Rx API. onNext switches on the result code and passes the
 * data to handleResult only for 200. A 401 also starts one token refresh per subscriber. onError
 * maps the exception type to a short message. Every non-success path ends in the MvpView's
 * showMessage.
 */
package yu.yftz.crhserviceguide.base.http;

import android.net.ParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import com.google.gson.JsonParseException;
import unnamed.AppLogger;
import org.json.JSONException;
import unnamed.MvpView;
import rx.Subscriber;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.bean.LoginBean;

public abstract class CommonSubscriber<T> extends Subscriber<HttpResult<T>> {

    private MvpView mView;
    /**
     * Set on the first 401, so repeated 401s through the same subscriber start only one refresh
     * request.
     */
    private boolean isLoad = false;

    public CommonSubscriber(MvpView view) {
        this.mView = view;
    }


    @Override
    public void onCompleted() {

    }


    /**
     * Retrofit 请求发生错误
     * HttpException 这个异常被抛出。我们只需要在这里对异常进行统一处理就ok。
     *
     * @param e 错误异常 e
     */
    @Override
    public void onError(Throwable e) {
        try {
            e.printStackTrace();
            AppLogger.error("onError:" + e.getMessage());
            // The default text stays when none of the type tests below match; the first matching
            // test in this order decides the message.
            String errorMsg = "网络可能打了个盹";

            if (e instanceof HttpException) {
                errorMsg="网络错误";
            } else if (e instanceof RuntimeException) {
                errorMsg=e.getMessage();
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                errorMsg="解析错误";
            } else if (e instanceof ConnectException) {
                errorMsg="连接失败";
            } else if (e instanceof SocketTimeoutException) {
                errorMsg="连接超时,请检查网络";
            }

            //发布异常错误
            mView.showMessage(-1, errorMsg);
        } catch (Exception e2) {

            // Any exception from building or showing the message is only logged, so onError never
            // throws back into the stream.
            AppLogger.error("TrainSubscriber ===> onError Exception:" + e2.getMessage());
        }
    }

    /**
     * 处理成功或失败的返回
     */
    @Override
    public void onNext(HttpResult<T> result) {
        switch (result.getCode()) {
            case 200:
                //请求成功
                handleResult(result.getData());
                break;
            case 401:
                if(!isLoad){
                    isLoad = true;
                    // The application context is used because the refresh can outlive the current
                    // view; the success callback is empty because RefreshTokenProtocol stores the
                    // new tokens itself.
                    RefreshTokenProtocol refreshTokenProtocol = new RefreshTokenProtocol(App.getAppContext(), new BaseModel.OnResultListener<LoginBean>() {
                        @Override
                        public void onResultListener(LoginBean message) {

                        }

                        @Override
                        public void onFailureListener(int code, String message) {
                            ToastUtils.showToast("用户信息已过期");
                            AppLogger.error("刷新token失败");
                        }
                    });
                    refreshTokenProtocol.postRequest();
                }
                // The 401 is still shown to the view, whether or not a refresh was started.
                mView.showMessage(result.getCode(), result.getMessage());
                break;
            case 40001:
                mView.showMessage(result.getCode(), result.getMessage());
                break;
            default:
                mView.showMessage(result.getCode(), result.getMessage());
                "认证失败".equals(result.getMessage());
                break;
        }
    }

    public abstract void handleResult(T t);

}
