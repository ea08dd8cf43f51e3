// Stand-in for the Aliyun short-video SDK's recorded-audio hook (not served).
package com.qu.preview.callback;

public interface OnAudioCallBack {
    void onAudioDataBack(byte[] data, int size);
}
