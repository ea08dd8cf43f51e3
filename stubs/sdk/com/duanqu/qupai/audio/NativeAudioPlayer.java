// Stand-in for the Aliyun short-video SDK's native audio player (not served): plays nothing; a
// playing source ends after its duration, reported on the main looper to the callback.
package com.duanqu.qupai.audio;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sources live in parallel lists indexed by the id that addSource returns. play posts end after
 * the longest duration times its tempo, and posts nothing if any source loops. pause and release
 * remove an end that is still pending.
 */
public class NativeAudioPlayer {
    public interface AudioCallback {
        void onEnd();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::end;
    private final List<String> sources = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();
    private final List<Float> tempos = new ArrayList<>();
    private final List<Boolean> loops = new ArrayList<>();
    private AudioCallback callback;
    private boolean playing;

    /** Returns the source's id. */
    public synchronized int addSource(String path, long start, long duration, long offset, boolean loop) {
        sources.add(path);
        durations.add(duration);
        tempos.add(1f);
        loops.add(loop);
        return sources.size() - 1;
    }

    public void init() {
    }

    public synchronized void setTempo(int id, float tempo) {
        if (id >= 0 && id < tempos.size() && tempo > 0) {
            tempos.set(id, tempo);
        }
    }

    public void setCallback(AudioCallback callback) {
        this.callback = callback;
    }

    public synchronized void play() {
        playing = true;
        long longest = 0;
        for (int i = 0; i < sources.size(); i++) {
            if (loops.get(i)) {
                return;
            }
            longest = Math.max(longest, (long) (durations.get(i) * tempos.get(i)));
        }
        handler.postDelayed(end, longest);
    }

    public synchronized void pause() {
        playing = false;
        handler.removeCallbacks(end);
    }

    private void end() {
        playing = false;
        if (callback != null) {
            callback.onEnd();
        }
    }

    public synchronized void release() {
        pause();
        sources.clear();
        durations.clear();
        tempos.clear();
        loops.clear();
    }

    public void Dispose() {
        callback = null;
    }
}
