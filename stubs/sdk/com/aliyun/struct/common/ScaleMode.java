// Stand-in for the Aliyun short-video SDK's scale modes (not served): LB letterbox, PS crop to fill.
package com.aliyun.struct.common;

public enum ScaleMode {
    LB,
    PS
}
