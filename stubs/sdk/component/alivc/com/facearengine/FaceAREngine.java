// Stand-in for the Aliyun face AR engine (not served): there is no detector, so every frame gives
// a result with no faces.
package component.alivc.com.facearengine;

import android.content.Context;

public class FaceAREngine {
    private int width;
    private int height;
    private int rotation;
    private int maxFaceCount = 1;
    private boolean detecting;

    public int init(Context context, int width, int height, int mode) {
        this.width = width;
        this.height = height;
        return 0;
    }

    public void switchFaceDetect(boolean on) {
        detecting = on;
    }

    public void setRenderRotationAndSize(int rotation, int width, int height) {
        this.rotation = rotation;
        this.width = width;
        this.height = height;
    }

    public void setMaxFaceCount(int count) {
        maxFaceCount = count;
    }

    public void renderVideoData(byte[] data, int width, int height) {
    }

    public FaceAROrganLocation getFaceOrganLocation() {
        return new FaceAROrganLocation();
    }
}
