// Stand-in for NetEase AVChatKit (not served; audio/video calls need its cloud): the logger the kit writes to.
package com.netease.nim.avchatkit.common.log;

public interface ILogUtil {
    void ui(String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void d(String tag, String message);
}
