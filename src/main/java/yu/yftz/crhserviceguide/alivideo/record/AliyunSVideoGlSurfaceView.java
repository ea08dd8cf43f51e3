/*
 * Drops window visibility changes until a renderer has been set, then passes them to GLSurfaceView
 * as usual; setRenderer stores the renderer only to serve as that flag and logs each call.
 */
package yu.yftz.crhserviceguide.alivideo.record;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;

public class AliyunSVideoGlSurfaceView extends GLSurfaceView {

    private static final String logTag = AliyunSVideoGlSurfaceView.class.getName();
    private GLSurfaceView.Renderer renderer;

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Before setRenderer the superclass never sees the event, so a visibility change that
        // happens earlier is lost, not replayed later.
        if (renderer == null) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        Log.d(logTag, "onWindowVisibilityChanged");
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(renderer);
        this.renderer = renderer;
        Log.d(logTag, "setRender");
    }
}
