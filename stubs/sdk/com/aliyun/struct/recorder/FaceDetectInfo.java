// Stand-in for the Aliyun short-video SDK's face detection result (not served).
package com.aliyun.struct.recorder;

public class FaceDetectInfo {
    private final int faceCount;

    public FaceDetectInfo(int faceCount) {
        this.faceCount = faceCount;
    }

    public int getFaceCount() {
        return faceCount;
    }
}
