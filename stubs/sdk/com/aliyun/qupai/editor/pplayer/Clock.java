// Stand-in for the Aliyun short-video SDK's animation clock (not served).
package com.aliyun.qupai.editor.pplayer;

public interface Clock {
    void reset();

    long time();

    long absoluteTime();
}
