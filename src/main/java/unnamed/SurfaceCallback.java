/*
 * Ties a SurfaceHolder's lifecycle to the VideoEditor's native editor: on creation in play mode it
 * sizes the surface and hands it to nativeEditor as the display, and on destruction it clears the
 * surface and sets a null display. Compose mode never attaches a display.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final VideoEditor editor;

    SurfaceCallback(VideoEditor editor) {
        this.editor = editor;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (editor.nativeEditor == null) {
            Log.e("AliYunLog", "surfaceCreated mEditor is null!");
            return;
        }
        if (editor.processMode == ProcessMode.PROCESS_MODE_PLAY) {
            // With both sizes nonzero, the holder and the native display are fixed to them, and a
            // failed setDisplaySize returns before any surface is attached; a zero size only logs,
            // and the surface is still attached.
            if (editor.displayWidth != 0 && editor.displayHeight != 0) {
                holder.setFixedSize(editor.displayWidth, editor.displayHeight);
                if (editor.nativeEditor.setDisplaySize(editor.displayWidth, editor.displayHeight) != 0) {
                    Log.e("AliYunLog", "Set display size failed!");
                    return;
                }
            } else {
                Log.d("AliYunLog", "display size invalid");
            }

            editor.surface = holder.getSurface();
            // 设置显示区域
            if (editor.nativeEditor.setDisplay(editor.surface) != 0) {
                Log.e("AliYunLog", "Set display failed!");
            }
        } else {
            Log.d("AliYunLog", "compose mode not set display");
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (editor.nativeEditor == null) {
            Log.e("AliYunLog", "surfaceDestroyed mEditor is null!");
            return;
        }
        editor.surface = null;
        editor.nativeEditor.setDisplay(editor.surface);
    }
}
