// Stand-in for the Aliyun short-video SDK's recorded-clip list (not served). Durations in ms.
package com.aliyun.recorder.supply;

import java.util.List;

public interface AliyunIClipManager {
    void setMinDuration(int minDuration);

    void setMaxDuration(int maxDuration);

    int getMinDuration();

    int getMaxDuration();

    /** Total length of the recorded clips. */
    int getDuration();

    int getPartCount();

    List<String> getVideoPathList();

    /** Deletes the last clip and its file. */
    void deletePart();

    /** Deletes every clip and its file. */
    void deleteAllPart();
}
