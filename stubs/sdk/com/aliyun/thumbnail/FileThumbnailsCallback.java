// Stand-in for the Aliyun short-video SDK's thumbnail callback (not served).
package com.aliyun.thumbnail;

import java.nio.ByteBuffer;

public interface FileThumbnailsCallback {
    void onExit();

    void onPicAvailable(ByteBuffer rgba, long pts, int width, int height);

    void onPicError(long pts);

    void onError(int errorCode);
}
