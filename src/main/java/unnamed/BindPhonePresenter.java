/*
 * Presenter contract for the bind-phone screen, adding nothing to MvpPresenter.
 */
package unnamed;

public interface BindPhonePresenter extends MvpPresenter{

}
