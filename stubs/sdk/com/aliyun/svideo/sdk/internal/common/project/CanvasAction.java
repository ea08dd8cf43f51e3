// Stand-in for the Aliyun short-video SDK's doodle stroke (not served).
package com.aliyun.svideo.sdk.internal.common.project;

import android.graphics.Paint;
import android.graphics.Path;

public class CanvasAction {
    public Path path;
    public Paint paint;

    public CanvasAction(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
