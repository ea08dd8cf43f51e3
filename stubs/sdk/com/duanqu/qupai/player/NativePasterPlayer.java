// Stand-in for the Aliyun short-video SDK's native animated-paster player (not served): keeps the
// source and its frame times for the handle and draws nothing.
package com.duanqu.qupai.player;

import android.view.Surface;

import java.util.Map;
import java.util.TreeMap;

public class NativePasterPlayer {
    private static long nextHandle = 1;
    private Surface surface;
    private String source;
    private final TreeMap<Long, Integer> frames = new TreeMap<>();
    private int currentFrame = -1;

    public long initialize() {
        synchronized (NativePasterPlayer.class) {
            return nextHandle++;
        }
    }

    public void setWindow(long handle, Surface surface) {
        this.surface = surface;
    }

    public void setSource(long handle, String path) {
        source = path;
    }

    public synchronized void addTimeIndex(long handle, long time, int frameIndex) {
        frames.put(time, frameIndex);
    }

    /** Selects the frame whose time index is the latest at or before time. */
    public synchronized void draw(long handle, long time) {
        Map.Entry<Long, Integer> entry = frames.floorEntry(time);
        currentFrame = entry == null ? -1 : entry.getValue();
    }

    public synchronized void release(long handle) {
        frames.clear();
        surface = null;
        source = null;
    }
}
