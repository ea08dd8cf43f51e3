/*
 * Maps a playback time onto a time inside a fixed start-to-end block. Time wraps around the block
 * span and, when a shorter duration is set in a non-zero mode, is sped up so that one loop fits
 * that duration.
 */
package unnamed;

import android.util.Log;

public class AnimationBlock {
    private long startTime;
    private long endTime;
    private long span;
    private long delay;
    private long maxDuration;
    private long duration;

    private int mode;

    public AnimationBlock(long start, long end, long delay, long maxDuration, int mode) {
        this.startTime = start;
        this.endTime = end;
        this.delay = delay;
        this.maxDuration = maxDuration;
        this.mode = mode;
        // span and duration start equal, so mapTime plays at normal rate until setDuration
        // shortens duration.
        this.span = this.endTime - this.startTime;
        this.duration = this.endTime - this.startTime;
    }

    public long mapTime(long t) {
        long mappedTime;

        if (span == 0) {
            return startTime;
        }

        if (duration >= span) {
            mappedTime = startTime + t % span;
            return mappedTime > endTime ? endTime : mappedTime;
        }

        if (mode == 0) {
            mappedTime = startTime + t % span;
            return mappedTime > endTime ? endTime : mappedTime;
        }

        Log.i("AnimationBlock", "faster");
        // Scales t by span/duration before wrapping; e.g. start 100, end 600, duration 250, t 300
        // gives v 600, then 600 % 500 = 100, so the result is 200.
        long v = (long) (t * (span * 1.0) / duration);
        mappedTime = startTime + v % span;
        return mappedTime > endTime ? endTime : mappedTime;
    }

    public void setDuration(long duration) {
        // A maxDuration of 0 means no cap; otherwise a request of 3000 with a cap of 2000 stores
        // 2000.
        if (maxDuration == 0 || duration <= maxDuration) {
            this.duration = duration;
        } else {
            this.duration = maxDuration;
        }
    }

    public long getDuration() {
        return duration;
    }

    public long getDelay() {
        return delay;
    }

    public long getMaxDuration() {
        return maxDuration;
    }
}
