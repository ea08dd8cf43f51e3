/*
 * Handles phone-and-password login, third-party login and the request for the Ali sign string. It
 * then completes the session for a logged-in user. Both login paths store the account id and
 * tokens through SpHelper and AppSession before calling loadUserInfo, which reads the stored token
 * back to fetch the profile, so the token must be saved first. Each request runs through RxUtil's
 * scheduler helper and a CommonSubscriber bound to the view. The view learns the outcome through
 * onLoginSuccess, showBindPhone or showAliSign.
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
import yu.yftz.crhserviceguide.bean.AliBean;
import yu.yftz.crhserviceguide.bean.LoginBean;
import yu.yftz.crhserviceguide.bean.UserInfoBean;

/**
 * 登录prsenter
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginViewContract> implements LoginContract.LoginPresenterContract {

    private RetrofitHelper retrofitHelper;

    public LoginPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void login(String phone, String password) {
        // Passwords under six characters are refused locally with code -1, and no request is sent.
        if (password.length() < 6) {
            view.showMessage(-1, "密码长度不足");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The hash input is the password followed by its last three characters; e.g. "secret1"
        // becomes md5("secret1et1"). RegisterPresenter hashes the same way, and the two must match
        // for a registered password to log in.
        map.put("password", Md5Util.md5(password + password.substring(password.length() - 3)));
        map.put("client", 0);
        addSubscription(retrofitHelper.login(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<LoginBean>(view) {
                    @Override
                    public void handleResult(LoginBean loginBean) {
                        handleLoginResult(loginBean);
                    }

                    private void handleLoginResult(LoginBean validateBean) {
                        ToastUtils.show("登录成功");

                        // The id is kept in AppSession for in-memory use and saved under
                        // "user_id", the key that UserInfoPresenter2 later reads to reload the
                        // profile.
                        AppSession.userId = Long.valueOf(validateBean.getAccid());

                        SpHelper.getInstance().put("user_id", AppSession.userId);

                        if (!TextUtils.isEmpty(validateBean.getAccessToken()))
                            SpHelper.getInstance().put("token", "Bearer " + validateBean.getAccessToken());
                        SpHelper.getInstance().put("im_token", validateBean.getToken());
                        SpHelper.getInstance().put("loging_tag", true);
                        SpHelper.getInstance().put("refresh_token", validateBean.getRefreshToken());
                        SpHelper.getInstance().put("expiresIn", (long) validateBean.getExpiresIn());
                        // Records when the tokens were saved, to go with the stored expiresIn.
                        SpHelper.getInstance().put("token_time", System.currentTimeMillis());
                        loadUserInfo(Long.valueOf(validateBean.getAccid()));
                    }
                }));
    }

    //第三方登录
    public void thirdLogin(Map<String, Object> params) {
        addSubscription(retrofitHelper.thirdLogin(params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<LoginBean>(view) {
                    @Override
                    public void handleResult(LoginBean loginBean) {
                        handleLoginResult(loginBean);
                    }

                    private void handleLoginResult(LoginBean validateBean) {
                        // A non-empty uuid means the third-party account has no bound phone. The
                        // uuid is passed to the view so that registration can bind it, and no
                        // session data is stored.
                        if (!TextUtils.isEmpty(validateBean.getUuid())) {
                            //未绑定手机号码。需提示用户绑定手机号
                            ToastUtils.show("需要绑定手机号");
                            view.showBindPhone(validateBean.getUuid());
                        } else {
                            // Same session storage as the password login, again written before
                            // loadUserInfo reads the token.
                            AppSession.userId = Long.valueOf(validateBean.getAccid());
                            SpHelper.getInstance().put("user_id", AppSession.userId);
                            if (!TextUtils.isEmpty(validateBean.getAccessToken()))
                                SpHelper.getInstance().put("token", "Bearer " + validateBean.getAccessToken());

                            SpHelper.getInstance().put("im_token", validateBean.getToken());
                            SpHelper.getInstance().put("loging_tag", true);
                            SpHelper.getInstance().put("refresh_token", validateBean.getRefreshToken());
                            SpHelper.getInstance().put("expiresIn", (long) validateBean.getExpiresIn());
                            SpHelper.getInstance().put("token_time", System.currentTimeMillis());
                            loadUserInfo(Long.valueOf(validateBean.getAccid()));
                        }
                    }
                }));
    }

    //获取阿里认证后的result
    public void getAliSign() {
        addSubscription(retrofitHelper.ali()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<AliBean>(view) {
                    @Override
                    public void handleResult(AliBean aliBean) {
                        handleAliResult(aliBean);
                    }

                    private void handleAliResult(AliBean aliBean) {
                        // Joins the AliBean fields as key=value pairs, separated by & in a fixed
                        // order that ends with sign_type and sign, and hands the string to the
                        // view.
                        String aliSignResult = "apiname=" + aliBean.getApiname() + "&app_id="
                                + aliBean.getApp_id() + "&app_name=" + aliBean.getApp_name()
                                + "&auth_type=" + aliBean.getAuth_type() + "&biz_type=" + aliBean.getBiz_type()
                                + "&method=" + aliBean.getMethod() + "&pid=" + aliBean.getPid() + "&product_id="
                                + aliBean.getProduct_id() + "&scope=" + aliBean.getScope() + "&sign_type="
                                + aliBean.getSign_type() + "&sign=" + aliBean.getSign();

                        view.showAliSign(aliSignResult);
                    }
                }));

    }

    public void loadUserInfo(long id) {
        // Registers the account id as the push alias, with the id narrowed to int as the request
        // sequence number.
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
                        ToastUtils.show("登录成功");
                        AppSession.userInfo = userInfo;
                        SpHelper.getInstance().put("userId", AppSession.userInfo.getId());

                        // When CommonUtils.daysBetween reports more than one day since
                        // getLastSign, the sign score is zeroed locally before the view is told;
                        // e.g. 2 resets it and 1 keeps it.
                        if (CommonUtils.daysBetween(new Date(AppSession.userInfo.getLastSign()), new Date(System.currentTimeMillis())) > 1)
                            AppSession.userInfo.setSignScore(0);

                        view.onLoginSuccess();

                    }
                }));

    }


}
