/*
 * Runs face detection on each camera preview frame and hands eye and nose positions to the record
 * controller. It returns early unless tracking is wanted, detection is initialized with a context,
 * not paused, and at least one face effect exists. It then creates the engine lazily, and under
 * the controller's engine lock resends rotation and maximum face count only when they changed,
 * feeds the frame, and turns landmarks into coordinates scaled to the frame size.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;

import com.aliyun.struct.recorder.FaceDetectInfo;

import component.alivc.com.facearengine.FaceAREngine;
import component.alivc.com.facearengine.FaceARFaceResult;
import component.alivc.com.facearengine.FaceAROrganLocation;

/**
 * 人脸识别
 * @see RecordController
 */
class FaceDetectFrameCallback implements CameraPreviewHolder.PreviewFrameCallback {

    final RecordController recordController;

    FaceDetectFrameCallback(RecordController recordController) {
        this.recordController = recordController;
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height, Camera.CameraInfo cameraInfo) {
        if (!recordController.needTrackInternal) {
            Log.d("AliYunLog", "needTrackInternal " + false + ", so return");
            return;
        }
        if (!recordController.faceDetectInitialized || recordController.context == null) {
            Log.d("AliYunLog", "FaceDetector not initialized, so return");
            return;
        }

        if (recordController.faceDetectPaused) {
            return;
        }
        // The count is reset to 0 without notifying the listener, so the next detected face counts
        // as a change.
        if (recordController.faceEffects.size() == 0) {
            recordController.faceCount = 0;
            return;
        }
        // The engine is sized from the first frame's width and height.
        if (recordController.faceAREngine == null && FeatureFlags.faceDetectEnabled) {
            recordController.faceAREngine = new FaceAREngine();
            //初始化人脸检测引擎
            recordController.faceAREngine.init(recordController.context, width, height, 0);
            //设置开启人脸检测
            recordController.faceAREngine.switchFaceDetect(true);
        }

        synchronized (recordController.faceEngineLock) {
            // The engine is created above only when the flag is on, so it can still be null here.
            if (recordController.faceAREngine == null) {
                return;
            }
            int rotate;
            //前置的情况下需要加180
            if (1 == cameraInfo.facing) {
                // Front camera example: rotation 90 and orientation 0 give (90-270+0+360)%360 =
                // 180; abnormal is 270 and rotation is 90, so 180 is added, giving 0.
                int abnormal = Math.abs(270 - cameraInfo.orientation);
                rotate = ((recordController.rotation - 270) + cameraInfo.orientation + 360) %
                        360;
                if ((abnormal == 90 || abnormal == 270) &&
                        (recordController.rotation == 90 || recordController.rotation == 270)) {
                    rotate += 180;
                    rotate %= 360;
                }
            } else {
                // Back camera example: rotation 90 and orientation 90 give (90-90+90+360)%360 =
                // 90.
                rotate = ((recordController.rotation - 90) + cameraInfo.orientation + 360) %
                        360;
            }
            // Only a change of rotation resends the size, so a new width or height at the same
            // rotation is not passed on.
            if (recordController.renderRotation != rotate) {
                //设置角度
                recordController.faceAREngine.setRenderRotationAndSize(rotate, width, height);
            }
            if (recordController.currentMaxFaceCount != recordController.maxFaceCount) {
                //设置最大多少张人脸
                recordController.faceAREngine.setMaxFaceCount(recordController.maxFaceCount);
            }
            recordController.renderRotation = rotate;
            recordController.currentMaxFaceCount = recordController.maxFaceCount;
            //传入帧数据
            recordController.faceAREngine.renderVideoData(data, width, height);
            //包含了人脸信息的对象
            FaceAROrganLocation facePointList = recordController.faceAREngine.getFaceOrganLocation();
            int facecount = facePointList.getFaceCount();
            Log.d("AliYunLog", "face detect result " + +facecount);

            // Six values per face; a face without 2D landmarks keeps all zeros.
            float[][] points = new float[facecount][6];
            for (int i = 0; i < facecount; i++) {
                FaceARFaceResult faceResult = facePointList.mFacePonits.get(i);
                if (faceResult.mFace2D == null || faceResult.mFace2D.size() == 0) {
                    continue;
                }
                //左眼 用6，7的中值
                points[i][0] = (faceResult.mFace2D.get(6).x + faceResult.mFace2D.get(7).x) / 2f / width;
                // Pixel positions are divided by the frame size: landmarks 8 and 9 at y 200 and
                // 240 in a 480-high frame give 220/480, about 0.458.
                points[i][1] = (faceResult.mFace2D.get(8).y + faceResult.mFace2D.get(9).y) / 2f / height;
                //右眼
                points[i][2] = (faceResult.mFace2D.get(14).x + faceResult.mFace2D.get(15).x) / 2f / width;
                points[i][3] = (faceResult.mFace2D.get(16).y + faceResult.mFace2D.get(17).y) / 2f / height;
                //鼻尖 37
                points[i][4] = faceResult.mFace2D.get(37).x / width;
                points[i][5] = faceResult.mFace2D.get(37).y / height;
            }

            //设置人脸特征数据
            recordController.setFaces(points);
            // faceCount is updated only when a listener exists, so a change seen without one is
            // reported once a listener is set.
            if (recordController.faceCount != facecount && recordController.faceDetectListener != null) {
                recordController.faceCount = facecount;
                //返回检测到人脸个数
                FaceDetectInfo detectInfo = new FaceDetectInfo(recordController.faceCount);
                recordController.faceDetectListener.onFaceInfoChange(detectInfo);
            }
        }
    }
}
