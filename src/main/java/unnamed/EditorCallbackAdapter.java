/*
 * Routes the native editor's callbacks to the listener that matches the VideoEditor's processMode:
 * play mode goes to playerCallback, compose mode to composeCallback, and any other mode is
 * dropped. End and error first call setState(4), then notify; in compose mode the callback is
 * cleared once the job finishes, so it is told only once. Progress is passed on raw in play mode
 * and turned into a percentage in compose mode.
 */
package unnamed;

import android.util.Log;

import com.aliyun.editor.EditorCallBack;

class EditorCallbackAdapter implements EditorCallBack {
    final VideoEditor editor;

    EditorCallbackAdapter(VideoEditor videoEditor) {
        editor = videoEditor;
    }

    @Override
    public void onEnd(int i) {
        Log.d("testEditor", "sdk onend");
        editor.setState(4);
        switch (editor.processMode) {
            case PROCESS_MODE_PLAY:
                if (editor.playerCallback != null) {
                    editor.playerCallback.onEnd(i);
                }
                break;
            case PROCESS_MODE_COMPOSE:
                if (editor.composeCallback != null) {
                    editor.composeCallback.onComposeCompleted();
                }
                // Cleared so a later end or error from the same run does not notify the compose
                // listener a second time.
                editor.composeCallback = null;
                editor.setState(4);
                break;

        }

    }

    @Override
    public void onError(int i) {
        editor.setState(4);
        switch (editor.processMode) {
            case PROCESS_MODE_PLAY:
                if (editor.playerCallback != null) {
                    editor.playerCallback.onError(i);
                }
                break;
            case PROCESS_MODE_COMPOSE:
                if (editor.composeCallback != null) {
                    editor.composeCallback.onComposeError(i);
                }
                editor.composeCallback = null;
                editor.setState(4);
                break;
        }
    }

    @Override
    public int onCustomRender(int srcTextureId, int width, int height) {
        if (editor.playerCallback != null) {
            int texId = editor.playerCallback.onCustomRender(srcTextureId, width, height);
            // Zero or a negative id from the listener means no texture, so the source texture is
            // drawn instead.
            if (texId > 0) {
                return texId;
            }
            Log.d("AliYunLog", "Invalid external texture id, use original texture id.");
        }
        return srcTextureId;
    }

    @Override
    public void onPlayProgress(long currentTime, long totalDuration) {
        switch (editor.processMode) {
            case PROCESS_MODE_PLAY:
                if (editor.playerCallback != null) {
                    editor.playerCallback.onPlayProgress(currentTime, totalDuration);
                }
                break;
            case PROCESS_MODE_COMPOSE:
                // duration must be positive to avoid division by zero; e.g. currentTime 2500 of
                // duration 10000 gives 25.
                if (editor.composeCallback != null && editor.duration > 0) {
                    int progress = (int) (currentTime * 100 / editor.duration);
                    editor.composeCallback.onComposeProgress(progress);
                }
                break;
        }
    }
}
