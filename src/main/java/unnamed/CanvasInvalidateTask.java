/*
 * Runnable that asks the held canvas view to redraw, then passes false to one of the view's static
 * helpers.
 */
package unnamed;

import com.aliyun.qupai.editor.impl.AliyunCanvasView;

public class CanvasInvalidateTask implements Runnable{
    final AliyunCanvasView canvasView;

    public CanvasInvalidateTask(AliyunCanvasView view) {
        canvasView = view;
    }

    @Override
    public void run() {
        canvasView.invalidate();
        AliyunCanvasView.a(canvasView, false);
    }
}
