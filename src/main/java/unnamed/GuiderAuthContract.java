/*
 * Declares the guide certification view, which is told each uploaded image URL with its list index
 * and when the guide info upload has finished.
 */
package unnamed;

public interface GuiderAuthContract {

    interface GuiderAuthView extends MvpView {

        void showUploadedImage(String imageUrl, int index);

        void onGuiderInfoUploaded();
    }


    interface GuiderAuthPresenter extends MvpPresenter {
    }
}
