// Stand-in for the Aliyun short-video SDK's thumbnail fetcher interface (not served).
package com.aliyun.qupai.editor;

import com.aliyun.common.media.ShareableBitmap;

import java.util.List;

public interface AliyunIThumbnailFetcher {
    /** How a thumbnail is cut from the frame. */
    enum a {
        FIT,
        CROP
    }

    interface OnThumbnailCompletion {
        void onThumbnailReady(ShareableBitmap frameBitmap, long time);

        void onError(int errorCode);
    }

    void setSize(int width, int height);

    void fetchThumbnails(long currentIndex, List<Long> timestamps, OnThumbnailCompletion completion);
}
