// Stand-in for the Aliyun short-video SDK's editor callback (not served).
package com.aliyun.editor;

public interface EditorCallBack {
    void onEnd(int state);

    void onError(int errorCode);

    int onCustomRender(int srcTextureId, int width, int height);

    void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);
}
