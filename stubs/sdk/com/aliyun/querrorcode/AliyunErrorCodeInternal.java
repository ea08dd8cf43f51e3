// Stand-in for the Aliyun short-video SDK's error codes (not served): native codes are reported
// as they are, with 0 (no code) mapped to the generic failure code.
package com.aliyun.querrorcode;

public class AliyunErrorCodeInternal {
    public static final int QU_ERR_UNKNOWN = -20000;

    public static int getErrorByNative(int nativeCode) {
        return nativeCode == 0 ? QU_ERR_UNKNOWN : nativeCode;
    }
}
