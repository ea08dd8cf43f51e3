// Stand-in for the Aliyun short-video SDK's recorder factory (not served): one recorder at a time.
package com.aliyun.recorder;

import android.content.Context;

import com.aliyun.recorder.supply.AliyunIRecorder;

public class AliyunRecorderCreator {
    private static SimpleRecorder instance;

    public static synchronized AliyunIRecorder getRecorderInstance(Context context) {
        if (instance == null) {
            instance = new SimpleRecorder(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized void destroyRecorderInstance() {
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
    }
}
