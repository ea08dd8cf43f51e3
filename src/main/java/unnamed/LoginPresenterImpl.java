/*
 * Fetches a captcha image and submits a login, passing results to an ImageDisplayView. The
 * "_passport_ct" value links the two calls. The captcha response's request header is saved in
 * SpHelper and in the requestHeader field. The next captcha request sends it back, and login sends
 * the field. A successful login blanks the stored copy. loadCaptcha has to succeed before login if
 * the login should carry that header; otherwise login sends none. Both requests pass through
 * RxUtil.rxSchedulerHelper and are registered with addSubscription.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Base64;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.HttpResult;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.train.bean.TrainCaptchaBean;
import yu.yftz.crhserviceguide.train.bean.User12306InfoBean;

/**
 * Presenter for the login screen. It keeps the captcha's request header between the captcha call
 * and the login call.
 */
public class LoginPresenterImpl extends BasePresenter<ImageDisplayContract.ImageDisplayView>
        implements ImageDisplayContract.ImageDisplayPresenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Null until a captcha response arrives. It is only written in showCaptcha and only read by
     * login.
     */
    private String requestHeader;

    public LoginPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadCaptcha() {
        Map<String, String> params = new HashMap<>();
        // The key is sent only when a non-empty value is stored, so the first request sends an
        // empty map, and so does any request after a successful login blanks it.
        if(!TextUtils.isEmpty(SpHelper.getInstance().getString("_passport_ct", ""))) {
            params.put("_passport_ct", SpHelper.getInstance().getString("_passport_ct", ""));
        }
        addSubscription(retrofitHelper.getCaptchaImage(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<TrainCaptchaBean>(view) {
                    @Override
                    public void handleResult(TrainCaptchaBean trainCaptchaBean) {
                        showCaptcha(trainCaptchaBean);
                    }

                    private void showCaptcha(TrainCaptchaBean trainCaptchaBean) {
                        // The header is stored in two places for two readers: SpHelper so the next
                        // loadCaptcha can send it back, and the field so login can include it.
                        SpHelper.getInstance().putString("_passport_ct", trainCaptchaBean.getRequestHeader());
                        requestHeader = trainCaptchaBean.getRequestHeader();
                        // The picture arrives as Base64 text. If the decoded bytes are not an
                        // image BitmapFactory returns null, and the method quietly leaves the old
                        // image in place.
                        byte[] bytes = Base64.decode(trainCaptchaBean.getBase64Pic(), Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        if(bitmap == null) {
                            return;
                        }
                        // Qualified with the outer class so the presenter's view receives the
                        // image.
                        LoginPresenterImpl.this.view.showImage(bitmap);
                    }
                }));
    }

    /**
     * The typed captcha answer is sent under the key "answer", next to "username" and "password".
     */
    public void login(String verCode, String userName, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", userName);
        map.put("password", password);
        map.put("answer", verCode);
        // Skipped when no captcha has loaded in this presenter, so login then goes out without a
        // requestHeader.
        if(!TextUtils.isEmpty(requestHeader)) {
            map.put("requestHeader", requestHeader);
        }
        addSubscription(retrofitHelper.login12306(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Subscriber<HttpResult<User12306InfoBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(HttpResult<User12306InfoBean> result) {
                        handleLoginResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The order of the instanceof checks decides the text. Gson's
                        // JsonParseException and android.net.ParseException are RuntimeExceptions,
                        // so they show their own message; only JSONException reaches the
                        // parse-error text.
                        try{
                            AppLogger.error("onError:" + e.getMessage());
                            String msg = "";
                            if (e instanceof HttpException) {
                                msg = "网络错误";
                            } else if (e instanceof RuntimeException) {
                                msg = e.getMessage();
                            } else if (e instanceof JsonParseException
                                    || e instanceof JSONException
                                    || e instanceof ParseException) {
                                msg = "解析错误";
                            } else if (e instanceof ConnectException) {
                                msg = "连接失败";
                            } else if (e instanceof SocketTimeoutException) {
                                msg = "连接超时,请检查网络";
                            } else {
                                msg = "网络可能打了个盹";
                            }
                            // The code -1 marks a failure raised on the client, apart from codes
                            // the server returns.
                            view.showMessage(-1, msg);
                        }catch (Exception exception){
                            AppLogger.error("TrainSubscriber ===> onError Exception:" + exception.getMessage());
                        }
                    }

                    private void handleLoginResult(HttpResult<User12306InfoBean> result) {
                        // Only 200 counts as success. Every other code is shown to the user with
                        // the message the server sent.
                        if(result.getCode() != 200) {
                            // 返回登录错误提示
                            view.showMessage(result.getCode(), result.getMessage());
                        } else {
                            //登录成功
                            User12306InfoBean userInfo = result.getData();
                            // The stored id is what TrainOrderPresenterImpl later sends as
                            // trainUserId when it creates or looks up orders.
                            TrainIdStore.saveTrainId(String.valueOf(userInfo.getId()));
                            view.hideProgress();
                            // 去掉请求头
                            SpHelper.getInstance().putString("_passport_ct", "");
                        }
                    }
                }));
    }

}
