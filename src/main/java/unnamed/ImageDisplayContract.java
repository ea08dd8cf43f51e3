/*
 * Pairs an image-display view, which shows a Bitmap and hides its progress indicator, with an
 * empty presenter role.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageDisplayContract {

    interface ImageDisplayView extends MvpView {

        void showImage(Bitmap bitmap);

        void hideProgress();
    }

    interface ImageDisplayPresenter extends MvpPresenter {

    }
}
