/*
 * View contract for the bind-phone screen, adding nothing to MvpView.
 */
package unnamed;

public interface BindPhoneView extends MvpView{

}
