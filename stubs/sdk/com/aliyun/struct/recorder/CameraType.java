// Stand-in for the Aliyun short-video SDK's camera choice (not served); the type numbers are
// Camera.CameraInfo's facing values.
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK(0),
    FRONT(1);

    private final int type;

    CameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
