// Stand-in for the Aliyun short-video SDK's project clip (not served): one source file and the
// part of it (start and end in ms) that the project uses.
package com.aliyun.svideo.sdk.internal.common.project;

public class Clip {
    private final String path;
    private final long startTime;
    private final long endTime;

    public Clip(String path, long startTime, long endTime) {
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getPath() {
        return path;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String toString() {
        return path + "," + startTime + "," + endTime;
    }
}
