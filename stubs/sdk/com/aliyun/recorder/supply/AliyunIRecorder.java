// Stand-in for the Aliyun short-video SDK's recorder interface (not served).
package com.aliyun.recorder.supply;

import android.net.Uri;
import android.opengl.GLSurfaceView;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

public interface AliyunIRecorder {
    void setDisplayView(GLSurfaceView view);

    void setOnFrameCallback(OnFrameCallBack callback);

    void setOnTextureIdCallback(OnTextureIdCallBack callback);

    void setRecordCallback(RecordCallback callback);

    AliyunIClipManager getClipManager();

    void setMediaInfo(MediaInfo info);

    int getCameraCount();

    void setCamera(CameraType type);

    /** Switches between back and front camera; returns the new CameraType's type. */
    int switchCamera();

    void setLight(FlashType flashType);

    void setGop(int gop);

    void setVideoQuality(VideoQuality quality);

    void applyFilter(EffectFilter filter);

    void setBeautyLevel(int level);

    void setBeautyStatus(boolean on);

    void setExposureCompensationRatio(float ratio);

    void setFocusMode(int mode);

    void setFocus(float xRatio, float yRatio);

    void setZoom(float rate);

    void setOutputPath(String path);

    void setRotation(int rotation);

    void startPreview();

    void stopPreview();

    /** Starts a clip at the output path; returns 0, or -1 when no output path is set or it already records. */
    int startRecording();

    void stopRecording();

    /** Writes the output file and reports it through RecordCallback.onFinish; returns 0. */
    int finishRecording();

    /** Ends recording and returns the file Uri of a project (JSON) listing the clips, for the editor. */
    Uri finishRecordingForEdit();

    void destroy();
}
