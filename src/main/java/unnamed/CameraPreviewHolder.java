package unnamed;

import android.hardware.Camera;

/**
 * Holds the camera preview; frames go to a {@link PreviewFrameCallback}.
 */
class CameraPreviewHolder {

    interface PreviewFrameCallback {
        void onPreviewFrame(byte[] data, int width, int height, Camera.CameraInfo cameraInfo);
    }
}
