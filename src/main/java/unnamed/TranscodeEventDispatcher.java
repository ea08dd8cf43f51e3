/*
 * Receives native transcoder callbacks and moves progress, error and exit reporting onto the
 * session handler through the notifier runnables. Error and exit bookkeeping runs at once on the
 * calling thread.
 */
package unnamed;

import android.util.Log;

import com.aliyun.crop.supply.CropCallback;
import com.duanqu.transcode.NativeTranscode;

class TranscodeEventDispatcher implements NativeTranscode.TranscodeCallback {
    final CropSession owner;

    TranscodeEventDispatcher(CropSession session) {
        owner = session;
    }

    @Override
    public void onProgress(int i) {
        owner.handler.post(new ProgressNotifier(this, i));
    }

    @Override
    public void onError(int error) {
        CropSession.handleError(owner, error);
        owner.handler.post(new ErrorNotifier(this, error));
    }

    @Override
    public void onExit(long time) {

        // Only a job still in state 1 is passed to handleExit with its pendingTime. That time is
        // cleared before the exit notifier is queued.
        if (owner.state == 1)
            CropSession.handleExit(owner, owner.pendingTime);

        owner.pendingTime = 0L;
        owner.handler.post(new ExitNotifier(this, time));
    }

    @Override
    public void onPartComplete(int index) {

        CropCallback cb = owner.callback;
    }

    @Override
    public void onRender() {

        Log.d("cropRender", "onrender");
        // The pbuffer surface, sized to the output width and height, is created on the first
        // render and reused afterwards.
        if (owner.pbufferSurface == null) {
            owner.pbufferSurface = owner.eglHelper.createPBufferSurface(
                    owner.config.getOutputWidth(),
                    owner.config.getOutputHeight());
        }

        owner.eglHelper.makeCurrent(owner.pbufferSurface);
    }
}
