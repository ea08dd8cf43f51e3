/*
 * Unwraps HttpResult responses for an MVP view. onNext hands the data of a code-200 result to the
 * subclass's handleResult and reports every other code through the view's showMessage. Code 100001
 * first clears the stored train id. onError turns the failure into a short message shown with code
 * -1.
 */
package yu.yftz.crhserviceguide.train.http;

import android.net.ParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import com.google.gson.JsonParseException;
import org.json.JSONException;
import unnamed.MvpView;
import rx.Subscriber;
import unnamed.TrainIdStore;

import yu.yftz.crhserviceguide.base.http.HttpResult;

public abstract class TrainSubscriber<T> extends Subscriber<HttpResult<T>> {

    private MvpView mView;

    protected TrainSubscriber(MvpView base) {
        this.mView = base;
    }

    /**
     * Receives getData() of each code-200 result only; all other codes go to the view instead.
     */
    public abstract void handleResult(T result);


    @Override
    public void onCompleted() {


    }

    @Override
    public void onError(Throwable e) {
        // Types are tested in order and the first match picks the text, so a RuntimeException
        // shows its own message. An exception thrown by showMessage is caught and printed instead
        // of propagating.
        try {
            String msg;
            if (e instanceof HttpException) {//   HTTP错误
                msg = "网络错误";
            } else if (e instanceof RuntimeException) {
                msg = e.getMessage();
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {//   解析错误
                msg = "解析错误";
            } else if (e instanceof ConnectException) {//   连接失败
                msg = "连接失败";
            } else if (e instanceof SocketTimeoutException) {//   连接超时
                msg = "连接超时,请检查网络";
            } else {   //   未知错误
                msg = "网络可能打了个盹";
            }

            mView.showMessage(-1, msg);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }


    @Override
    public void onNext(HttpResult<T> value) {
        // Only 200 counts as success; every other code passes value.getMessage() to the view
        // unchanged.
        switch (value.getCode()) {
            case 200:
                handleResult(value.getData());
                break;
            case 100001:
                TrainIdStore.clearTrainId();
                mView.showMessage(value.getCode(), value.getMessage());
                break;
            default: {
                mView.showMessage(value.getCode(), value.getMessage());
            }
            break;
        }

    }

}
