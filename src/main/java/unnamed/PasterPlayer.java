/*
 * Wraps NativePasterPlayer around one native handle that every method passes along.
 */
package unnamed;

import android.view.Surface;

import com.duanqu.qupai.player.NativePasterPlayer;

public class PasterPlayer {
    private final NativePasterPlayer player =
            new NativePasterPlayer();

    /**
     * Field initializers run in declaration order, so player exists before initialize() is called;
     * each PasterPlayer gets one handle.
     */
    private final long handle =
            player.initialize();

    public void setSurface(Surface surface) {
        player.setWindow(handle, surface);
    }

    public void setSource(String path) {
        player.setSource(handle, path);
    }

    public void addTimeIndex(long point, int index) {
        player.addTimeIndex(handle, point, index);
    }

    public void draw(long time) {
        player.draw(handle, time);
    }

    public void release() {
        player.release(handle);
    }
}
