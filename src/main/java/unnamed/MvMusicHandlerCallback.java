/*
 * Handles message 1, sent when an MV starts playing, by restarting background music: it stops the
 * player, picks either the MV's own music or the chosen music, plays it if the file exists, and
 * clears the waiting flag.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.struct.effect.EffectBean;

import java.io.File;

/**
 * mv背景音乐播放
 * @see RecordController
 */
class MvMusicHandlerCallback implements Handler.Callback {

    final RecordController recordController;

    MvMusicHandlerCallback(RecordController recordController) {
        this.recordController = recordController;
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        if (what == 1) {//mv开始播放，重新播放声音
            recordController.audioPlayer.stop();
            Bundle bundle = msg.getData();
            String music = bundle.getString("music");
            // The bundle value is divided by 1000, so 15000000 becomes 15000, and is stored as the
            // new bean's duration.
            long duration = bundle.getLong("duration") / 1000;
            if (!recordController.useMvMusic) {//不使用mv自带声音时播放已选择的音乐
                music = recordController.musicBean.getPath();
            } else {
                // With MV music the bean is replaced, so the previously chosen music is dropped.
                recordController.musicBean = new EffectBean();
                recordController.musicBean.setPath(music);
                recordController.musicBean.setStartTime(0);
                recordController.musicBean.setDuration(duration);
            }
            if (TextUtils.isEmpty(music)) {
                Log.e("audio_player", "mv music or music path null");
            } else {
                File file = new File(music);
                if (file.exists()) {
                    recordController.playMusic();//播放声音
                } else {
                    Log.e("audio_player", "mv music or music file not exits");
                }
            }
            // Cleared on every path, including an empty path or a missing file.
            recordController.waitingMvMusic=false;
        }
        return false;
    }
}
