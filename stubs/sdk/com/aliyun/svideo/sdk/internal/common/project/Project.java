// Stand-in for the Aliyun short-video SDK's edit project (not served): the primary track of clips.
package com.aliyun.svideo.sdk.internal.common.project;

public class Project {
    private final Track primaryTrack = new Track();

    public Track getPrimaryTrack() {
        return primaryTrack;
    }
}
