// Stand-in for the Aliyun short-video SDK's font setting for text pasters (not served).
package com.aliyun.struct.asset;

import android.graphics.Typeface;

public class TypefaceConfig {
    public Typeface typeface;
    public boolean fakeBold;

    public TypefaceConfig() {
        this(Typeface.DEFAULT);
    }

    public TypefaceConfig(Typeface typeface) {
        this.typeface = typeface;
    }
}
