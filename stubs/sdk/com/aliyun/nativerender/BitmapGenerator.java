// Stand-in for the Aliyun short-video SDK's bitmap source for text pasters (not served).
package com.aliyun.nativerender;

import android.graphics.Bitmap;

public interface BitmapGenerator {
    Bitmap generateBitmap(int width, int height);
}
