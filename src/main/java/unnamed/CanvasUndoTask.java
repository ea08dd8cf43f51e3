/*
 * Undoes the most recent drawing action on a canvas view when run. It swaps in a blank bitmap,
 * drops the newest CanvasAction and replays each remaining action's path and paint. It then posts
 * a follow-up runnable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import com.aliyun.qupai.editor.impl.AliyunCanvasView;
import com.aliyun.svideo.sdk.internal.common.project.CanvasAction;

import java.util.Iterator;

public class CanvasUndoTask implements Runnable{
    final AliyunCanvasView canvasView;

    public CanvasUndoTask(AliyunCanvasView view) {
        canvasView = view;
    }

    @Override
    public void run() {
        Log.e(AliyunCanvasView.d(), "before undo");
        // A new ARGB_8888 bitmap starts fully transparent, so replaying the kept actions rebuilds
        // the picture without the removed one.
        AliyunCanvasView.a(canvasView, Bitmap.createBitmap(AliyunCanvasView.a(canvasView), AliyunCanvasView.b(canvasView), Bitmap.Config.ARGB_8888));
        AliyunCanvasView.d(canvasView).setBitmap(AliyunCanvasView.c(canvasView));

        // With no actions, nothing is removed and the canvas stays blank before the follow-up is
        // posted.
        if (AliyunCanvasView.e(canvasView) != null && AliyunCanvasView.e(canvasView).size() > 0) {
            // Remove the last action and redraw the remaining ones
            CanvasAction action = (CanvasAction) AliyunCanvasView.e(canvasView).get(AliyunCanvasView.e(canvasView).size() - 1);
            AliyunCanvasView.e(canvasView).remove(action);
            AliyunCanvasView.f(canvasView).remove();
            Iterator iterator = AliyunCanvasView.e(canvasView).iterator();
            synchronized (AliyunCanvasView.g(canvasView)) {
                while (iterator.hasNext()) {
                    CanvasAction action1 = (CanvasAction) iterator.next();
                    AliyunCanvasView.d(canvasView).drawPath(action1.path, action1.paint);
                }
            }
        }
        AliyunCanvasView.i(canvasView).post(AliyunCanvasView.h(canvasView));
        Log.e(AliyunCanvasView.d(), "after undo");
    }
}
