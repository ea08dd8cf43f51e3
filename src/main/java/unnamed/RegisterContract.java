package unnamed;

public interface RegisterContract {
    interface RegisterViewContract extends MvpView{
        void onRegisterSuccess();
    }
    interface RegisterPresenterContract extends MvpPresenter{

    }
}
