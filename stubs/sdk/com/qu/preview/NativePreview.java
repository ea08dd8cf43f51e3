// Stand-in for the Aliyun short-video SDK's native camera preview (not served): only its MV start
// listener type is used.
package com.qu.preview;

public class NativePreview {
    public interface OnMvPlayStarted {
        void onMvPlayStarted(String music, long duration);
    }
}
