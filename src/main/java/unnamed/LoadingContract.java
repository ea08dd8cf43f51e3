package unnamed;

public interface LoadingContract {
    interface Presenter extends MvpPresenter {
    }

    /**
     * Two no-argument callbacks to show and hide progress.
     */
    interface View2 extends MvpView {
        void showProgress();

        void hideProgress();
    }
}
