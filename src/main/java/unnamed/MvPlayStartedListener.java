/*
 * Reacts to the native MV start: when clips are already recorded it pauses the MV, otherwise it
 * posts message 1 with the music path and duration to the music handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.qu.preview.NativePreview;

/**
 * 设置mv播放监听，通知播放声音
 * @see RecordController
 */
class MvPlayStartedListener implements NativePreview.OnMvPlayStarted {

    final RecordController recordController;

    MvPlayStartedListener(RecordController recordController) {
        this.recordController = recordController;
    }

    @Override
    public void onMvPlayStarted(String music, long duration) {
        if(recordController.recorder.getClipManager().getPartCount()>0){
            recordController.pauseMv();
        }else {
            Log.d("audio_player","mv start callback play audio "+music);
            //通知播放声音事件
            Message message = recordController.musicHandler.obtainMessage(1);
            // The keys music and duration match what MvMusicHandlerCallback reads for message 1.
            Bundle bundle = new Bundle();
            bundle.putString("music", music);
            bundle.putLong("duration", duration);
            message.setData(bundle);
            message.sendToTarget();
        }
    }
}
