/*
 * Groups the login view callbacks and the empty presenter contract shared by the login screen and
 * LoginPresenter.
 */
package unnamed;

public interface LoginContract {
    interface LoginViewContract extends MvpView {
        //处理阿里认证后的result
        void showAliSign(String result);
        //第三方登录时未绑定手机号
        void showBindPhone(String uuid);
        //登录成功
        void onLoginSuccess();
    }

    interface LoginPresenterContract extends MvpPresenter {
    }
}
