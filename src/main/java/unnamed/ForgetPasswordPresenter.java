/*
 * Presenter contract for password reset, adding nothing to MvpPresenter.
 */
package unnamed;

public interface ForgetPasswordPresenter extends MvpPresenter{

}
