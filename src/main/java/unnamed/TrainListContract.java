/*
 * Declares the callback that receives the train list as a raw string.
 */
package unnamed;

public interface TrainListContract {

    interface View2 extends MvpView {
        void showTrainList(String trainList);
    }

    interface Presenter extends MvpPresenter {
    }
}
