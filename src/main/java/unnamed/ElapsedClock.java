/*
 * Clock based on SystemClock.uptimeMillis: time() gives milliseconds since the last reset(),
 * absoluteTime() the raw uptime.
 */
package unnamed;

import android.os.SystemClock;

import com.aliyun.qupai.editor.pplayer.Clock;

public class ElapsedClock implements Clock {
    private long startTime;

    public ElapsedClock() {
    }

    @Override
    public void reset() {
        // Until reset is called startTime is 0, so time() equals absoluteTime().
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public long time() {
        long now = SystemClock.uptimeMillis();
        return now - this.startTime;
    }

    @Override
    public long absoluteTime() {
        return SystemClock.uptimeMillis();
    }
}
