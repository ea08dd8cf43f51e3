/*
 * Asks the backend for new tokens using the stored refresh token and user id. On success it writes
 * the returned values back to SpHelper, which later requests read. It is started from
 * CommonSubscriber when a reply carries code 401.
 */
package yu.yftz.crhserviceguide.base.http;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Call;

import com.google.gson.Gson;
import org.json.JSONObject;
import unnamed.SpHelper;

import yu.yftz.crhserviceguide.bean.LoginBean;

/**
 * des:刷新token时的网络请求
 */
public class RefreshTokenProtocol extends BaseProtocol<LoginBean> {
    public RefreshTokenProtocol(Context context, OnResultListener<LoginBean> onResultListener) {
        super(context, onResultListener);
    }

    @Override
    protected Call getMyCall() {
        // If no refresh token is stored, an empty string is sent.
        return getAPIService().refreshToken(
                "crh-user",
                SpHelper.getInstance().getString("refresh_token", ""),
                SpHelper.getInstance().getLong("user_id")
        );
    }

    @Override
    protected void getResult(JSONObject jsonObject) {
        // With no "data" field, nothing is stored and the listener gets no callback at all.
        if (jsonObject.opt(BaseModel.mData) != null) {
            LoginBean loginBean = new Gson().fromJson(
                    jsonObject.opt(BaseModel.mData).toString(), LoginBean.class);

            if (!TextUtils.isEmpty(loginBean.getAccessToken())) {
                // Stored with its prefix ready for an Authorization header, e.g. access token
                // "abc" becomes "Bearer abc". Empty fields keep the previously stored value.
                SpHelper.getInstance().put("token", "Bearer " + loginBean.getAccessToken());
            }
            if (!TextUtils.isEmpty(loginBean.getToken())) {
                SpHelper.getInstance().put("im_token", loginBean.getToken());
            }

            if (!TextUtils.isEmpty(loginBean.getRefreshToken())) {
                SpHelper.getInstance().put("refresh_token", loginBean.getRefreshToken());
            }
            // Unlike the tokens, expiresIn is always overwritten; with token_time in milliseconds
            // it lets a reader work out when the token lapses.
            SpHelper.getInstance().put("expiresIn", (long) loginBean.getExpiresIn());

            SpHelper.getInstance().put("token_time", System.currentTimeMillis());
            onResultListener.onResultListener(loginBean);
        }
    }
}
