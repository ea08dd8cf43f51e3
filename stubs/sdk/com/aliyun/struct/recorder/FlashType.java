// Stand-in for the Aliyun short-video SDK's flash modes (not served).
package com.aliyun.struct.recorder;

public enum FlashType {
    ON,
    OFF,
    AUTO,
    TORCH
}
