// Stand-in for the Aliyun short-video SDK's native transcoder (not served): only its callback type
// is used.
package com.duanqu.transcode;

public class NativeTranscode {
    public interface TranscodeCallback {
        void onProgress(int progress);

        void onError(int error);

        void onExit(long time);

        void onPartComplete(int index);

        void onRender();
    }
}
