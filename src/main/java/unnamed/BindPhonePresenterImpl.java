/*
 * Bind-phone presenter with no behavior beyond what BasePresenter provides.
 */
package unnamed;

public class BindPhonePresenterImpl extends BasePresenter<BindPhoneView> implements BindPhonePresenter{

}
