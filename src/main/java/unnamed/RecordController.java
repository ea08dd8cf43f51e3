package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectBean;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.recorder.FaceDetectInfo;

import java.util.ArrayList;
import java.util.List;

import component.alivc.com.facearengine.FaceAREngine;

/**
 * State of the recorder engine, shared by its helpers: face detection
 * ({@link FaceDetectFrameCallback}), the mv background music ({@link MvPlayStartedListener},
 * {@link MvMusicHandlerCallback}) and the record log tasks.
 */
class RecordController {

    /** Told when the number of detected faces changes. */
    interface OnFaceDetectListener {
        void onFaceInfoChange(FaceDetectInfo info);
    }

    Context context;
    AliyunIRecorder recorder;
    AliyunVideoParam videoParam;
    VideoQuality videoQuality;

    // face detection
    FaceAREngine faceAREngine;
    final Object faceEngineLock = new Object();
    final List<EffectPaster> faceEffects = new ArrayList<>();
    OnFaceDetectListener faceDetectListener;
    boolean needTrackInternal;
    boolean faceDetectInitialized;
    boolean faceDetectPaused;
    int faceCount;
    int maxFaceCount = 3;
    int currentMaxFaceCount;
    int rotation;
    int renderRotation;
    /** Eye and nose positions of each detected face, as fractions of the frame size. */
    float[][] faces = new float[0][];

    // mv music
    final AudioPlayer audioPlayer = new AudioPlayer();
    final Handler musicHandler = new Handler(Looper.getMainLooper(), new MvMusicHandlerCallback(this));
    EffectBean musicBean;
    boolean useMvMusic;
    boolean waitingMvMusic;
    boolean mvPaused;

    void setFaces(float[][] points) {
        faces = points;
    }

    /** Plays musicBean's file from its start time for its duration, looping. */
    void playMusic() {
        if (musicBean == null) {
            return;
        }
        audioPlayer.stop();
        audioPlayer.setSource(musicBean.getPath(), musicBean.getStartTime(), musicBean.getDuration(), 0, 1.0f, true);
        audioPlayer.start();
    }

    /** Pauses the mv and its music. */
    void pauseMv() {
        mvPaused = true;
        audioPlayer.stop();
    }
}
