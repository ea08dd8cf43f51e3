// Stand-in for the Aliyun short-video SDK's compose interface (not served).
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunICompose {
    void init(Context context);

    /** Composes the project at projectPath into outputPath; returns 0 when it started. */
    int compose(String projectPath, String outputPath, AliyunIComposeCallBack callback);

    void pauseUpload();

    void resumeUpload();

    void release();
}
