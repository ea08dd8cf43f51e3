/*
 * Registers a new account with a phone number, SMS code and password, optionally binding a
 * third-party uuid, and also requests the register SMS code. On success it stores the account id
 * and tokens the same way LoginPresenter does. loadUserInfo then reads the stored token to fetch
 * the profile and signals the view through onRegisterSuccess. Requests go through RxUtil's
 * scheduler helper and CommonSubscriber, tracked with addSubscription.
 */
package unnamed;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.App;
import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RegistResultBean;
import yu.yftz.crhserviceguide.bean.UserInfoBean;

public class RegisterPresenter extends BasePresenter<RegisterContract.RegisterViewContract> implements RegisterContract.RegisterPresenterContract {

    private RetrofitHelper retrofitHelper;

    public RegisterPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void register(String phone, String code, String pwd, String uuid) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // Same hashing as LoginPresenter.login: the password plus its last three characters; e.g.
        // "abc123" gives md5("abc123123").
        params.put("password", Md5Util.md5(pwd + pwd.substring(pwd.length() - 3)));
        params.put("code", code);

        //uuid不为空，需要绑定第三方平台的账号
        if (!TextUtils.isEmpty(uuid)) {
            params.put("uuid", uuid);
        }

        addSubscription(retrofitHelper.regist(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RegistResultBean>(view) {
                    @Override
                    public void handleResult(RegistResultBean registResultBean) {
                        handleRegistResult(registResultBean);
                    }

                    private void handleRegistResult(RegistResultBean registResultBean) {
                        ToastUtils.show("注册成功");

                        AppSession.userId = Long.valueOf(registResultBean.getAccid());

                        SpHelper.getInstance().put("user_id", AppSession.userId);

                        // The token is written before loadUserInfo, which reads it back from
                        // SpHelper for the profile request.
                        if (!TextUtils.isEmpty(registResultBean.getAccessToken()))
                            SpHelper.getInstance().put("token", "Bearer " + registResultBean.getAccessToken());
                        SpHelper.getInstance().put("im_token", registResultBean.getToken());
                        SpHelper.getInstance().put("loging_tag", true);
                        SpHelper.getInstance().put("refresh_token", registResultBean.getRefreshToken());
                        SpHelper.getInstance().put("expiresIn", (long) registResultBean.getExpiresIn());
                        SpHelper.getInstance().put("token_time", System.currentTimeMillis());
                        loadUserInfo(Long.valueOf(registResultBean.getAccid()));
                    }
                }));
    }

    public void getRegisterCode(String phone){
        // The "register" purpose separates this from the "forget" code request used for password
        // reset.
        addSubscription(retrofitHelper.getRegistCode(phone, "register")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<String>(view) {
                    @Override
                    public void handleResult(String s) {
                        handleCode(s);
                    }

                    private void handleCode(String s) {
                        ToastUtils.show("验证码已发送");
                    }
                }));
    }

    public void loadUserInfo(long id) {
        // Registers the account id as the push alias, with the id narrowed to int as the sequence
        // number.
        JPushInterface.setAlias(App.getAppContext(), (int) id, id + "");
        //获取用户信息
        addSubscription(retrofitHelper.getUserInfo(SpHelper.getInstance().get("token", ""), id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<UserInfoBean>(view) {
                    @Override
                    public void handleResult(UserInfoBean o) {
                        handleUserInfo(o);
                    }

                    private void handleUserInfo(UserInfoBean userInfo) {
                        AppSession.userInfo = userInfo;
                        SpHelper.getInstance().put("userId", AppSession.userInfo.getId());

                        // The score is kept only when daysBetween returns exactly 1; e.g. a result
                        // of 0 or 2 sets it to 0.
                        if (CommonUtils.daysBetween(new Date(AppSession.userInfo.getLastSign()), new Date(System.currentTimeMillis())) != 1)
                            AppSession.userInfo.setSignScore(0);
                        view.onRegisterSuccess();

                    }
                }));

    }
}
