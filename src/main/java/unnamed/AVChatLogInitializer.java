/*
 * Connects AVChatKit's logging to LogUtil: init registers one anonymous ILogUtil, and each of its
 * four methods passes its arguments unchanged to the LogUtil method of the same name.
 */
package unnamed;

import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.common.log.ILogUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;

public class AVChatLogInitializer {

    /**
     * 实现AVChatKit的ILogUtil接口，跟LogUtil中的方法对应
     */
    public static void init() {
        // Nothing is stored or filtered here, and each call to init registers a new instance.
        AVChatKit.setiLogUtil(new ILogUtil() {
            @Override
            public void ui(String message) {
                LogUtil.ui(message);
            }

            @Override
            public void e(String tag, String message) {
                LogUtil.e(tag, message);
            }

            @Override
            public void i(String tag, String message) {
                LogUtil.i(tag, message);
            }

            @Override
            public void d(String tag, String message) {
                LogUtil.d(tag, message);
            }
        });
    }

}
