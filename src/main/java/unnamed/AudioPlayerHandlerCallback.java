/*
 * Routes handler messages to the player: what 1 starts playback, what 2 stops it, and other codes
 * are ignored; returning false lets the Handler's own handleMessage run as well.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * @see AudioPlayer
 */
class AudioPlayerHandlerCallback implements Handler.Callback {

    final AudioPlayer audioPlayer;

    AudioPlayerHandlerCallback(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == 1) {
            this.audioPlayer.startPlayback();
        } else if (msg.what == 2) {
            this.audioPlayer.stopPlayback();
        }

        return false;
    }
}
