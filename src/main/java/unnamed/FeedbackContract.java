package unnamed;

/**
 * MVP contract for feedback: the view is told only of success, and the presenter adds nothing.
 */
public interface FeedbackContract {

    interface FeedbackView extends MvpView {
        void onFeedbackSuccess();
    }

    interface FeedbackPresenter extends MvpPresenter {
    }
}
