/*
 * Pairs a comment-upload presenter with a view told when an upload succeeds.
 */
package unnamed;

public interface UploadCommentContract {

    interface Presenter extends MvpPresenter{
    }

    interface View2 extends MvpView{
        void onCommentUploaded();
    }
}
