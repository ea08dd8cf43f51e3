/*
 * View contract for password reset, adding one callback, onRetry2.
 */
package unnamed;

public interface ForgetPasswordView extends MvpView{
    void onRetry2();

}
