/*
 * Plays one audio source through a native player. setSource stores the source settings and marks
 * the player prepared, and start builds a fresh native player from them and begins playback. start
 * and stop share one lock, and each start releases the current player first, so a repeated start
 * replaces the running player instead of adding a second one.
 */
package unnamed;

import android.os.Handler;

import com.duanqu.qupai.audio.NativeAudioPlayer;

/**
 *
 * 播放器
 */

public class AudioPlayer {

    public void setSource(String path, long st, long ed, long off, float tempo, boolean looping) {
        this.sourcePath = path;
        this.startTime = st;
        this.duration = ed;
        this.sourceOffset = off;
        this.tempo = tempo;
        this.loop = looping;

        // Nothing is validated here; startPlayback returns at once until this flag is set.
        this.prepared = true;
    }


    /**
     * 设置完set source后要手动调用start方法才能开始播放
     */
    public void start() {
        synchronized (lock) {
            startPlayback();
        }
    }

    /**
     * Each call builds a new native player and first releases one that already exists.
     */
    final void startPlayback() {
        if (!prepared) return;

        stopPlayback();

        player = new NativeAudioPlayer();

        int sourceId = player.addSource(
                sourcePath,
                startTime,
                duration,
                sourceOffset, loop);

        player.init();

        // The player gets the reciprocal, so tempo 2.0 is sent as 0.5; the float division turns
        // tempo 0 into Infinity rather than throwing.
        player.setTempo(sourceId, 1/tempo);

        player.play();
    }
    public void stop() {
        synchronized (lock) {
            stopPlayback();
        }
    }

    /**
     * pause, release and Dispose run in that order, and clearing the field makes a second stop do
     * nothing.
     */
    final void stopPlayback() {
        if (player != null) {
            player.pause();
            player.release();
            player.Dispose();
            player = null;
        }
    }

    private NativeAudioPlayer player;

    private Object lock = new Object();

    private String sourcePath;
    private long startTime;
    private long duration;
    private long sourceOffset;
    private boolean loop;
    private float tempo = 1.0f;
    private boolean prepared;

    private Handler handler;


    /**
     * Only reaches a player that exists now; the player the next startPlayback creates does not
     * receive this callback.
     */
    public void setCallback(NativeAudioPlayer.AudioCallback callback) {
        if (player != null) {
            player.setCallback(callback);
        }
    }

    public AudioPlayer() {
        AudioPlayerHandlerCallback cb = new AudioPlayerHandlerCallback(this);
        this.handler = new Handler(cb);
    }

}
