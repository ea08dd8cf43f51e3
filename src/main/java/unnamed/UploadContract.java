package unnamed;

import yu.yftz.crhserviceguide.bean.AliParamBean;

/**
 * Uploading a published video: the upload credentials come from the server, the video and its
 * cover go to the video service, then the video's details are posted to the server.
 */
public interface UploadContract {

    interface UploadView extends MvpView {

        /** The credentials arrived and the upload was handed to the client. */
        void onUploadStart();

        void onUploadProgress(long uploadedSize, long totalSize);

        /** The video service holds the video under videoId; its cover is at imageUrl. */
        void onUploadSucceed(String videoId, String imageUrl, AliParamBean bean);

        void onUploadFailed(String code, String message);

        /** A part failed and the client is retrying it. */
        void onUploadRetry(String code, String message);

        void onUploadRetryResume();

        /** The server stored the video's details. */
        void onPublishSuccess();
    }

    interface Presenter extends MvpPresenter {

    }
}
