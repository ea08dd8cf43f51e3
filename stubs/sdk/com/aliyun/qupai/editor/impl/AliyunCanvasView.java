// Stand-in for the Aliyun short-video SDK's doodle view (not served): a plain View that shows its
// bitmap. The static accessors give the undo/invalidate tasks its state.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.svideo.sdk.internal.common.project.CanvasAction;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * This view draws only its bitmap and never handles touches, so no strokes are drawn in this stub,
 * unlike the SDK's doodle view, which paints as the user draws on it.
 */
public class AliyunCanvasView extends View {
    private static final String TAG = "AliyunCanvasView";

    private int canvasWidth;
    private int canvasHeight;
    private Bitmap bitmap;
    private final Canvas canvas = new Canvas();
    private final List<CanvasAction> actions = new ArrayList<>();
    private final LinkedList<CanvasAction> drawn = new LinkedList<>();
    private final Object lock = new Object();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = this::invalidate;
    private boolean dirty;

    public AliyunCanvasView(Context context) {
        super(context);
    }

    public AliyunCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            canvasWidth = w;
            canvasHeight = h;
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /** Sets the pending-redraw flag. */
    public static boolean a(AliyunCanvasView v, boolean dirty) {
        v.dirty = dirty;
        return dirty;
    }

    public static int a(AliyunCanvasView v) {
        return v.canvasWidth;
    }

    public static int b(AliyunCanvasView v) {
        return v.canvasHeight;
    }

    public static Bitmap a(AliyunCanvasView v, Bitmap bitmap) {
        v.bitmap = bitmap;
        return bitmap;
    }

    public static Bitmap c(AliyunCanvasView v) {
        return v.bitmap;
    }

    public static String d() {
        return TAG;
    }

    public static Canvas d(AliyunCanvasView v) {
        return v.canvas;
    }

    public static List<CanvasAction> e(AliyunCanvasView v) {
        return v.actions;
    }

    public static LinkedList<CanvasAction> f(AliyunCanvasView v) {
        return v.drawn;
    }

    public static Object g(AliyunCanvasView v) {
        return v.lock;
    }

    public static Runnable h(AliyunCanvasView v) {
        return v.refresh;
    }

    public static Handler i(AliyunCanvasView v) {
        return v.handler;
    }
}
