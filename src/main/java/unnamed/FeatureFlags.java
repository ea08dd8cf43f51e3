/*
 * Holds a constant switch that lets FaceDetectFrameCallback create the face engine.
 */
package unnamed;

public final class FeatureFlags {

    /**
     * 打开人脸识别功能
     */
    public static final Boolean faceDetectEnabled = true;

}
