/*
 * Runs one string-bodied request and routes its outcome to the listener. postRequest takes the
 * Call from the subclass's getMyCall, enqueues it, and parses the body as JSON. A 200 in "code" or
 * "httpstatus" goes to the subclass's getResult; any other answer reaches onFailureListener and
 * also logs the session out and opens the log-in screen. Subclasses supply only the call and the
 * parsing of a successful reply.
 */
package yu.yftz.crhserviceguide.base.http;

import android.content.Context;
import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppSession;
import org.json.JSONException;
import org.json.JSONObject;

import yu.yftz.crhserviceguide.login.login.LoginActivity;

/**
 * des:
 */
public abstract class BaseProtocol<T> extends BaseModel {
    /**
     * The listener is stored in BaseModel; when it is null, every outcome below is dropped with no
     * callback and no log-out.
     */
    public BaseProtocol(Context context, OnResultListener<T> onResultListener) {
        super(context, onResultListener);
    }

    /**
     * Call this once per instance, because it replaces call. Retrofit delivers the callback on the
     * Android main thread. mContext may be the application's (CommonSubscriber's refresh), so the
     * log-in screen is started as a new task.
     */
    public void postRequest() {
        // The call is built fresh here, so release only has a call to cancel after postRequest has
        // run.
        call = getMyCall();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    try {
                        String result;
                        result = response.body();
                        JSONObject json = new JSONObject(result);
                        // getInt is evaluated first, so a body with no integer "code" goes to the
                        // JSONException branch even when "httpstatus" is 200. For example,
                        // {"code":500,"httpstatus":200} counts as success.
                        if (json.getInt(mCode) == 200 || json.optInt("httpstatus") == 200) {
                            if (onResultListener != null) {
                                getResult(json);
                            }
                        } else {
                            if (onResultListener != null) {
                                // A refused reply is passed on with the server's own code and
                                // message before the session is cleared.
                                onResultListener.onFailureListener(
                                        json.getInt(mCode), json.getString(mMessage));
                                AppSession.logout(mContext);
                                mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }
                    } catch (JSONException e) {
                        // A body that cannot be parsed is printed and reported to the listener
                        // with code 0 and an empty message.
                        e.printStackTrace();
                        if (onResultListener != null) {
                            onResultListener.onFailureListener(0, "");
                        }
                    }
                } else {
                    // A null body (for example an error status, whose text is in errorBody
                    // instead) is treated like a rejected session.
                    if (onResultListener != null) {
                        onResultListener.onFailureListener(0, "");
                        //直接跳登录页面
                        AppSession.logout(mContext);
                        mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
                call.cancel();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (onResultListener != null) {
                    // A transport failure (no connection, timeout) reports code 0 and shows the
                    // log-in screen, without logging the session out.
                    onResultListener.onFailureListener(0, "");
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                call.cancel();
            }
        });
    }

    @Override
    public void release() {
        call.cancel();
    }

    /**
     * Must return a Call whose body is a String, because the callback above is typed
     * Callback<String>.
     */
    protected abstract Call getMyCall();

    /**
     * Only called on success with a non-null listener, so implementations may call
     * onResultListener directly.
     */
    protected abstract void getResult(JSONObject jsonObject);

}
