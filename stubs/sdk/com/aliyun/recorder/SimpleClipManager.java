// Stand-in for the Aliyun short-video SDK's clip manager (not served): the recorded clips (file and
// length in ms) in memory.
package com.aliyun.recorder;

import com.aliyun.recorder.supply.AliyunIClipManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps paths and lengths in two parallel lists, matched by index: addPart appends to both and
 * deletePart trims both from the end. getDuration sums the lengths into an int, and the list
 * getters return copies.
 */
class SimpleClipManager implements AliyunIClipManager {
    private final List<String> paths = new ArrayList<>();
    private final List<Long> durations = new ArrayList<>();
    private int minDuration = 2000;
    private int maxDuration = 30000;

    synchronized void addPart(String path, long duration) {
        paths.add(path);
        durations.add(duration);
    }

    synchronized List<Long> getDurations() {
        return new ArrayList<>(durations);
    }

    @Override
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    @Override
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    @Override
    public int getMinDuration() {
        return minDuration;
    }

    @Override
    public int getMaxDuration() {
        return maxDuration;
    }

    @Override
    public synchronized int getDuration() {
        long total = 0;
        for (long d : durations) {
            total += d;
        }
        return (int) total;
    }

    @Override
    public synchronized int getPartCount() {
        return paths.size();
    }

    @Override
    public synchronized List<String> getVideoPathList() {
        return new ArrayList<>(paths);
    }

    @Override
    public synchronized void deletePart() {
        if (paths.isEmpty()) {
            return;
        }
        int last = paths.size() - 1;
        new File(paths.remove(last)).delete();
        durations.remove(last);
    }

    @Override
    public synchronized void deleteAllPart() {
        for (String path : paths) {
            new File(path).delete();
        }
        paths.clear();
        durations.clear();
    }
}
