/*
 * Feeds results and errors to CommonSubscriber by hand and checks what reaches handleResult and
 * what is shown on the view. Recorder captures each showMessage call as "code message", Sub
 * collects the data it handles, and result builds an HttpResult from JSON with Gson.
 */
package yu.yftz.crhserviceguide.base.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import unnamed.MvpView;

/** CommonSubscriber's rules: which result codes reach handleResult, and what each error shows. */
@RunWith(RobolectricTestRunner.class)
public class CommonSubscriberTest {

    /** A view that records each message as "code message". */
    static class Recorder implements MvpView {
        final List<String> shown = new ArrayList<>();

        @Override
        public void showMessage(int code, String message) {
            shown.add(code + " " + message);
        }

        @Override
        public void showToast(String toast) {
        }
    }

    static class Sub extends CommonSubscriber<String> {
        final List<String> handled = new ArrayList<>();

        Sub(MvpView view) {
            super(view);
        }

        @Override
        public void handleResult(String data) {
            handled.add(data);
        }
    }

    static HttpResult<String> result(String json) {
        // The TypeToken keeps the String type argument, so Gson fills data as a String.
        return new Gson().fromJson(json, new TypeToken<HttpResult<String>>() { }.getType());
    }

    /** What the view shows for this error. */
    static String shownFor(Throwable error) {
        Recorder view = new Recorder();
        new Sub(view).onError(error);
        // Each error is expected to show exactly one message; if none is shown, get(0) throws and
        // the test fails.
        return view.shown.get(0);
    }

    @Test
    public void onlyCode200ReachesHandleResultOthersShowTheServersMessage() {
        Recorder view = new Recorder();
        Sub sub = new Sub(view);
        // Only the code 200 result passes its data on; 40001 and 500 go to showMessage with the
        // server's own code and text.
        sub.onNext(result("{\"code\":200,\"message\":\"success\",\"data\":\"车票\"}"));
        sub.onNext(result("{\"code\":40001,\"message\":\"参数错误\"}"));
        sub.onNext(result("{\"code\":500,\"message\":\"服务繁忙\"}"));
        assertEquals("[车票]", sub.handled.toString());
        assertEquals("[40001 参数错误, 500 服务繁忙]", view.shown.toString());
    }

    @Test
    public void eachErrorTypeShowsItsMessage() {
        // Response.error needs a body, but its content plays no part in the message.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{}");
        // Every error is shown with code -1, whatever the HTTP status.
        assertEquals("-1 网络错误", shownFor(new HttpException(Response.error(404, body))));
        assertEquals("-1 解析错误", shownFor(new JSONException("bad json")));
        // ConnectException and SocketTimeoutException are both IOExceptions, yet each gets its own
        // text, while a plain IOException gets the general text.
        assertEquals("-1 连接失败", shownFor(new ConnectException("refused")));
        assertEquals("-1 连接超时,请检查网络", shownFor(new SocketTimeoutException("timeout")));
        assertEquals("-1 网络可能打了个盹", shownFor(new IOException("reset")));
        // a runtime error, Gson's parse errors among them, shows its own message
        assertEquals("-1 Expected BEGIN_OBJECT", shownFor(new JsonSyntaxException("Expected BEGIN_OBJECT")));
        // a failure while showing is only logged: onError returns normally
        new Sub(null).onError(new ConnectException());
    }
}
