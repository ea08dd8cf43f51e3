/*
 * Register view callbacks and an empty presenter contract shared with RegisterPresenter.
 */
package unnamed;

public interface RegisterContract {
    interface RegisterViewContract extends MvpView{
        void onRegisterSuccess();

        void onDestroyView();
    }
    interface RegisterPresenterContract extends MvpPresenter{

    }
}
