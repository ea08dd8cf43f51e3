package unnamed;

public interface LoadingContract {
    interface Presenter extends MvpPresenter {
    }

    /**
     * Two no-argument callbacks to show and hide progress, and an error callback.
     */
    interface View2 extends MvpView {
        void showProgress();

        void hideProgress();

        void showError(String msg);
    }
}
