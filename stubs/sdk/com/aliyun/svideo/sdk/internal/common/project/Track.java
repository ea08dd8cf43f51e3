// Stand-in for the Aliyun short-video SDK's project track (not served): an ordered list of clips.
package com.aliyun.svideo.sdk.internal.common.project;

import java.util.ArrayList;
import java.util.List;

public class Track {
    private final List<Clip> clips = new ArrayList<>();

    public List<Clip> getClipList() {
        return clips;
    }
}
