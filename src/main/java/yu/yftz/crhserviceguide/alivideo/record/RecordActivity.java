/*
 * Drives a segmented camera recording screen on the Aliyun recorder SDK: initViews prepares filter
 * paths first, then builds the recorder, clip manager, gesture detectors and composer, and the
 * lifecycle callbacks start and stop preview and orientation tracking. Touches on the start button
 * open and close clips through startRecordingClip and stopRecordingClip, while the recorder's
 * callbacks post their UI work through runOnUiThread and update the timeline, the buttons and the
 * shared recording, hasError and cameraOpenFailed flags. Touches on the preview turn scale, tap,
 * scroll and fling gestures into zoom, focus, exposure and filter changes. Finishing composes all
 * clips into one file and hands it, with the project path and video parameters, to EditorActivity,
 * while imported videos and finished recordings go back to the caller as result types 4001 and
 * 4002.
 */
package yu.yftz.crhserviceguide.alivideo.record;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.quview.RecordTimelineView;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.AliyunVideoParam;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.encoder.VideoCodecs;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ComposeFactory;
import unnamed.OrientationChangeListener;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.alivideo.editvideo.editor.EditorActivity;
import yu.yftz.crhserviceguide.base.FullActivity;

/**
 * 视频录制界面
 * 使用阿里云录制SDK{@link AliyunIRecorder}实现分段录制。
 */
@SuppressWarnings(value={"unchecked", "deprecation"})
public class RecordActivity extends FullActivity implements GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    @BindView(R.id.glsurface_view)
    AliyunSVideoGlSurfaceView mGlSurfaceView;

    @BindView(R.id.start_btn)
    ImageView mStartBtn;

    @BindView(R.id.timeline)  //时间进度条
            RecordTimelineView mRecordTimelineView;

    @BindView(R.id.progress_time) //右下角时间显示
            TextView mProgressTime;

    @BindView(R.id.ablum_btn)
    TextView mAblumBtn;

    @BindView(R.id.flash_btn)
    TextView mFlashBtn;

    @BindView(R.id.delete_btn)
    TextView mDeleteBtn;

    @BindView(R.id.upload_btn)
    TextView mUploadBtn;

    @BindView(R.id.filter_text)
    TextView mFilterTxt;

    @BindView(R.id.tv_progress)
    TextView mTvProgress;

    private OrientationChangeListener orientationDetector;

    // Only forwarded to the media picker as video_framerate; setupRecorder passes its own literal
    // 25.
    private int frameRate = 25;// 帧率
    private int minCropDuration = 2000;// 最小裁剪时长
    private long pressStartTime;

    // 导入视频的最大时长
    private int maxVideoDuration = 30 * 1000; // unit:ms
    // 录制的比例
    private int videoRatio;
    // 录制的分辨率
    private int videoResolution;
    private int videoGop;
    private int videoBitrate;
    private MediaScannerConnection mediaScanner;//多媒体数据库的扫描
    private int minVideoDuration = 2 * 1000;
    // Index into filters; 0 is the null unfiltered slot that prepareFilters puts first, and
    // onFling wraps it around both ends.
    private int filterIndex = 0;//滤镜的下标

    private String[] filters;
    private String[] filterPaths;
    // Zoom level kept by onScale, starting at 0 and clamped to 0..1.
    private float zoomLevel;

    // Starts mid-range and is applied in setupRecorder; onScroll moves it and clamps it to 0..1.
    private float exposureRatio = 0.5F; //曝光补偿比例
    private AliyunIRecorder recorder;//录制SDK
    // Set by onTouch when a clip starts, and cleared there on stop or by updateRecordState when
    // the recorder reports a finished clip or an error.
    private boolean recording = false; //录制中标志
    // Reset before each clip starts; set by onError and read in mode 2 to decide what a short tap
    // means.
    private boolean hasError = false;//是否有error
    // Toggled by the delete button: the first press only arms deletion, the second removes the
    // last clip.
    private boolean deleteMode = false;//删除模式
    // Kept current by the frame callback: cleared on every delivered frame, set on openFailed;
    // while set, the start button ignores touches.
    private boolean cameraOpenFailed;//相机打开失败标志

    private FlashType flashType = FlashType.OFF;
    private CameraType cameraType = CameraType.BACK;
    private VideoQuality videoQuality = VideoQuality.HD;
    private VideoCodecs videoCodec = VideoCodecs.H264_HARDWARE;
    private int sortMode = 2;//排序类型
    private AliyunIClipManager clipManager;

    /**
     * 手势处理
     */
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    // Scale factor of the previous scale event, so onScale can add only the change since then.
    private float lastScaleFactor;//比例因子
    // 0 toggles a clip on each press, 1 records while held, 2 mixes both; setupRecorder selects 2.
    private int recordMode;//录制的模式
    private boolean beautyEnabled = true;//开启美颜标志
    private int beautyLevel;

    private AliyunICompose composer;
    // Fixed composition target; each compose writes the same file, and EditorActivity receives
    // this path.
    private String composeOutputPath = Environment.getExternalStorageDirectory() + File.separator + "output_compose_video.mp4";
    // Set by finishAndCompose before compose starts, because the completion callback reads it for
    // the project_json_path extra.
    private Uri projectUri;
    private AliyunVideoParam videoParam;

    // Receives compose results: progress is shown in mTvProgress on the UI thread, and completion
    // launches the editor.
    private final AliyunIComposeCallBack composeCallback = new AliyunIComposeCallBack() {
        @Override
        public void onComposeError(int errorCode) {
            ToastUtils.show("合成失败");
        }

        @Override
        public void onComposeProgress(int progress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvProgress.setText(progress + "%");
                }
            });
        }

        @Override
        public void onComposeCompleted() {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(composeOutputPath);
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The cast requires the clip manager's list to be an ArrayList, otherwise a
            // ClassCastException is thrown.
            List<String> tempFileList = getClipPaths();
            Intent intent = new Intent(RecordActivity.this, EditorActivity.class);
            int[] size = RecordActivity.this.getOutputSize();
            // Output size follows getOutputSize, so with videoRatio at 0 the editor gets 540x720
            // with ScaleMode.LB.
            videoParam.setScaleMode(ScaleMode.LB);
            videoParam.setOutputWidth(size[0]);
            videoParam.setOutputHeight(size[1]);
            intent.putExtra("video_param", videoParam);
            intent.putExtra("path", composeOutputPath);
            intent.putExtra("project_json_path", projectUri.getPath());
            intent.putStringArrayListExtra("temp_file_list", (ArrayList<String>) tempFileList);

            try {
                RecordActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException noFound) {
                discardRecording();
            }
        }
    };

    @OnClick
    void click(View v) {
        switch (v.getId()){
            case R.id.back_btn: //返回键
                // Drops the last clip before leaving.
                clipManager.deletePart(); //删除最后一个进度段
                finish();
                break;
            case R.id.filter_btn: //美颜
                beautyEnabled = !beautyEnabled;
                recorder.setBeautyStatus(beautyEnabled);
                break;
            case R.id.rotat_btn: //前后置切换
                // switchCamera reports the new camera as an int; it is mapped back to the enum so
                // setCameraType can update the flash button, and any other value keeps the
                // previous cameraType.
                int type = recorder.switchCamera();
                if (type == CameraType.BACK.getType()) {
                    cameraType = CameraType.BACK;
                } else if (type == CameraType.FRONT.getType()) {
                    cameraType = CameraType.FRONT;
                }
                setCameraType(cameraType);
                break;
            case R.id.ablum_btn: //导入视频
                openMediaPicker();
                break;
            case R.id.flash_btn:        //闪光灯
                // Cycles OFF, AUTO, ON and back to OFF; TORCH also maps to OFF.
                if (flashType == FlashType.OFF) {
                    flashType = FlashType.AUTO;
                } else if (flashType == FlashType.AUTO) {
                    flashType = FlashType.ON;
                } else if (flashType == FlashType.ON || flashType == FlashType.TORCH) {
                    flashType = FlashType.OFF;
                }
                setFlashType(flashType);
                recorder.setLight(flashType);
                break;

            case R.id.delete_btn://删除
                // Deleting takes two presses: the first arms delete mode and activates the button,
                // the second removes the last clip through the clip manager and disarms.
                if (!deleteMode) { //删除模式
                    mRecordTimelineView.c();
                    mDeleteBtn.setActivated(true);
                    deleteMode = true;
                } else {
                    mRecordTimelineView.b();
                    mDeleteBtn.setActivated(false);
                    clipManager.deletePart();
                    deleteMode = false;
                }
                // Visibility follows the remaining clip count: with at least one clip, delete and
                // upload show and import hides; with none, only import shows.
                if (getClipPaths().size() > 0) {
                    mDeleteBtn.setVisibility(View.VISIBLE);
                    mUploadBtn.setVisibility(View.VISIBLE);
                    mAblumBtn.setVisibility(View.GONE);
                } else {
                    mDeleteBtn.setVisibility(View.GONE);
                    mUploadBtn.setVisibility(View.GONE);
                    mAblumBtn.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.upload_btn: //完成录制，合成后跳转到编辑界面
                finishAndCompose();
                break;
        }
    }

    // prepareFilters runs before setupRecorder, which passes filterPaths to setFilters; in the
    // other order filters would stay null and filter switching would be off.
    @Override
    public void initViews() {
        // 准备预制滤镜
        prepareFilters();
        // 配置数据初始化
        setupRecorder();
        // Connected here so scanMediaFile can register finished recordings; a scan requested
        // before the connection is up is skipped.
        mediaScanner = new MediaScannerConnection(this, null);
        mediaScanner.connect();

        mStartBtn.setOnTouchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recorder, scanner and composer are released and the orientation listener detached
        // before the shared recorder instance is destroyed.
        recorder.destroy();
        mediaScanner.disconnect(); //注销扫描服务
        composer.release();
        if (orientationDetector != null) {
            orientationDetector.setListener(null);
        }
        AliyunRecorderCreator.destroyRecorderInstance();
    }

    //录制相关设置初始化
    private void setupRecorder() {
        // Only the parameters for the editor hand-off are set here; the output size is added when
        // composition completes.
        videoParam = new AliyunVideoParam.Builder()
                .gop(5)
                .frameRate(25)
                .videoQuality(videoQuality)
                .videoCodec(videoCodec)
                .build();

        orientationDetector = new OrientationChangeListener(getApplicationContext());//方向控制类
        mRecordTimelineView.setColor(R.color.col_blue, R.color.white, R.color.col_50000000, R.color.col_50000000);
        // One recorder instance is obtained from the creator and released in onDestroy through
        // destroyRecorderInstance.
        recorder = AliyunRecorderCreator.getRecorderInstance(this);
        recorder.setDisplayView(mGlSurfaceView);//显示的view

        recorder.setOnFrameCallback(new OnFrameCallBack() {
            @Override
            public void onFrameBack(byte[] bytes, int width, int height, Camera.CameraInfo info) {
                // Cleared on every frame, so a camera that delivers frames again after a failure
                // becomes usable again.
                cameraOpenFailed = false;
            }

            @Override
            public void openFailed() {
                cameraOpenFailed = true;
            }

            @Override
            public Camera.Size onChoosePreviewSize(List<Camera.Size> list, Camera.Size size) {
                return null;
            }
        });

        recorder.setOnTextureIdCallback(new OnTextureIdCallBack() {
            @Override
            public int onTextureIdBack(int textureId, int width, int height, float[] matrix) {
                return textureId;
            }

            @Override
            public int onScaledIdBack(int textureId, int width, int height, float[] matrix) {
                return textureId;
            }
        });

        clipManager = recorder.getClipManager();
        // Clips must total between 2000 and 20000 ms; the timeline reads its bounds back from the
        // clip manager so both stay in step.
        clipManager.setMinDuration(2000);
        clipManager.setMaxDuration(20000);
        mRecordTimelineView.setMaxDuration(clipManager.getMaxDuration());
        mRecordTimelineView.setMinDuration(clipManager.getMinDuration());

        // MediaInfo carries the size from getOutputSize: width 540 and the ratio-dependent height.
        int[] outputSize = getOutputSize();
        MediaInfo info = new MediaInfo();//录制视频信息管理类
        info.setVideoWidth(outputSize[0]);
        info.setVideoHeight(outputSize[1]);
        info.setVideoCodec(videoCodec);
        recorder.setMediaInfo(info);
        // With a single camera the back camera is forced, whatever the field held.
        if (recorder.getCameraCount() == 1) { //只有一个摄像头
            cameraType = CameraType.BACK;
        }
        recorder.setCamera(cameraType);
        recorder.setGop(5);
        recorder.setVideoQuality(videoQuality);

        recorder.setRecordCallback(new RecordCallback() {
            @Override
            public void onComplete(final boolean validClip, final long clipDuration) { //录制完成回调
                updateRecordState(validClip, clipDuration);
            }

            @Override
            public void onFinish(final String outputPath) { //录制最终完成回调
                // Only reports the result; unlike onActivityResult it does not call finish.
                scanMediaFile(outputPath);//通知更新多媒体数据库
                clipManager.deleteAllPart();//删除所有进度段
                Intent data = new Intent();//返回数据
                data.putExtra("output_path", outputPath);
                data.putExtra("result_type", 4002);
                setResult(RESULT_OK, data);
            }

            @Override
            public void onProgress(long time) { //录制的进度，监听
                RecordActivity.this.runOnUiThread(() -> {
                    // The text shows kept clips plus the running one, e.g. 3000 ms kept and time
                    // 1500 gives "-4.50s", while the timeline gets only the running clip's time.
                    int duration = (int) (clipManager.getDuration() + time); //当前总时间
                    mRecordTimelineView.setDuration((int) time);
                    mProgressTime.setText("-" + String.format("%.2f", duration / 1000f) + "s");
               });

            }

            @Override
            public void onError(int errorCode) { //录制出错
                // The failed clip is treated as invalid with zero length, which also ends
                // recording through updateRecordState.
                hasError = true;
                updateRecordState(false, 0L);
            }

            @Override
            public void onInitReady() { //录制准备好了
                // 初始化完成后设置滤镜和美颜
                RecordActivity.this.runOnUiThread(() -> {
                    // On ready, applies filters[filterIndex] only if the list has that index, and
                    // the stored beautyLevel only while beauty is on.
                    if (filters != null && filters.length > filterIndex) {
                        EffectFilter effectFilter = new EffectFilter(filters[filterIndex]);
                        recorder.applyFilter(effectFilter);
                    }
                    if (beautyEnabled) {
                        recorder.setBeautyLevel(beautyLevel);
                    }
                });
            }

            @Override
            public void onMaxDuration() {
            }

            @Override
            public void onPictureBack(Bitmap bitmap) {
            }

            @Override
            public void onPictureDataBack(byte[] data) {
            }

            @Override
            public void onDrawReady() {
            }
        });

        // 手势处理
        scaleDetector = new ScaleGestureDetector(this, this);
        gestureDetector = new GestureDetector(this, this);
        composer = ComposeFactory.create();
        composer.init(this);
        mGlSurfaceView.setOnTouchListener(this);
        // Mode 2 is selected here.
        setRecordMode(2);
        setFilters(filterPaths);
        // beautyLevel is assigned before setBeautyLevel, and beautyEnabled is still true from its
        // initializer, so level 80 reaches the recorder.
        beautyLevel = 80;
        setBeautyLevel(beautyLevel);
        setBeautyEnabled(true);
        // Sets the back camera after the single-camera check, and setFlashType then labels the
        // flash button as off.
        setCameraType(CameraType.BACK);
        setFlashType(FlashType.OFF);
        recorder.setExposureCompensationRatio(exposureRatio); //设置曝光补偿
        recorder.setFocusMode(0);
    }

    //滤镜初始化
    private void prepareFilters() {
        // Filters are looked up in the cache directory under AliyunDemo/filter; each entry there
        // becomes one filter path.
        String mFilterDir = StorageUtils.getCacheDirectory(this).getAbsolutePath() + File.separator + "AliyunDemo" + File.separator;
        File filterDir = new File(new File(mFilterDir), "filter");
        String[] filterList = filterDir.list();
        // A missing or empty directory leaves filterPaths null, which later disables fling
        // switching and the initial filter.
        if (filterList == null || filterList.length == 0) {
            return;
        }
        // Slot 0 holds null as the unfiltered choice, so three entries produce four paths: null,
        // then the three full paths.
        filterPaths = new String[filterList.length + 1];
        filterPaths[0] = null;
        for (int i = 0; i < filterList.length; i++) {
            filterPaths[i + 1] = filterDir.getPath() + "/" + filterList[i];
        }
    }

    // Recorder callbacks call this, so the work is posted to the UI thread; a valid clip keeps its
    // duration on the timeline, an invalid one resets it to 0, and in both cases recording ends
    // and delete is enabled.
    private void updateRecordState(final boolean validClip, final long clipDuration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (validClip) {
                    mRecordTimelineView.setDuration((int) clipDuration);
                    mRecordTimelineView.a();
                } else {
                    mRecordTimelineView.setDuration(0);
                }
                mDeleteBtn.setEnabled(true);
                recording = false;
            }
        });
    }

    public void setRecordMode(int mode) {
        recordMode = mode;
    }

    public void setFilters(String[] filters) {
        this.filters = filters;
    }

    public void setBeautyEnabled(boolean enable) {
        beautyEnabled = enable;
        recorder.setBeautyStatus(enable);
    }

    // The level reaches the recorder only while beauty is on; otherwise the call does nothing.
    public void setBeautyLevel(int beautyLevel) {
        if (beautyEnabled) {
            recorder.setBeautyLevel(beautyLevel);
        }
    }

    public void setCameraType(CameraType cameraType) { //切换前后置摄像头
        // Null is ignored; the front camera disables the flash button and labels it off, and the
        // back camera makes it clickable again.
        if (cameraType == null) {
            return;
        }

        recorder.setCamera(cameraType);
        this.cameraType = cameraType;
        if (this.cameraType == CameraType.FRONT) { //前置摄像头
            mFlashBtn.setClickable(false);
            mFlashBtn.setSelected(false);
            mFlashBtn.setActivated(false);
            mFlashBtn.setText("关闭闪光灯");
        } else if (this.cameraType == CameraType.BACK) { //后置摄像头
            mFlashBtn.setClickable(true);
        }
    }

    public void setFlashType(FlashType flashType) { //设置闪光灯类型
        if (flashType == null) {
            return;
        }

        // With the front camera the requested type is neither stored nor sent to the recorder; the
        // button is only reset to off.
        if (this.cameraType == CameraType.FRONT) {
            mFlashBtn.setText("关闭闪光灯");
            mFlashBtn.setClickable(false);
            mFlashBtn.setSelected(false);
            mFlashBtn.setActivated(false);
            return;
        } else if (this.cameraType == CameraType.BACK) {
            mFlashBtn.setClickable(true);
        }

        this.flashType = flashType;
        // TORCH has no case, so the button keeps its previous look while the light is still set.
        switch (this.flashType) {
            case AUTO:
                mFlashBtn.setText("自动");
                mFlashBtn.setSelected(false);
                mFlashBtn.setActivated(true);
                break;
            case ON:
                mFlashBtn.setText("开启闪光灯");
                mFlashBtn.setSelected(true);
                mFlashBtn.setActivated(false);
                break;
            case OFF:
                mFlashBtn.setText("关闭闪光灯");
                mFlashBtn.setSelected(true);
                mFlashBtn.setActivated(true);
                break;
        }
        recorder.setLight(this.flashType);
    }

    private void startRecordingClip() {
        mAblumBtn.setVisibility(View.GONE);
        // Each clip gets a DCIM file named by the current millisecond time, so clips started in
        // different milliseconds never share a path.
        String mCurrentVideoPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + System.currentTimeMillis() + ".mp4";
        recorder.setOutputPath(mCurrentVideoPath);

        // Rotation is set before startRecording so it applies to this clip.
        int rotation = computeRotation(); //获取旋转方向
        recorder.setRotation(rotation);

        hasError = false; //默认录制没有错误
        recorder.startRecording(); //开始录制
        // With flash ON on the back camera the light becomes TORCH while the clip records;
        // restoreFlashState switches it off after stopping.
        if (flashType == FlashType.ON && cameraType == CameraType.BACK) {
            recorder.setLight(FlashType.TORCH);
        }
    }

    private List<String> getClipPaths() {
        return recorder.getClipManager().getVideoPathList();
    }

    private void finishAndCompose() {
        // finishRecordingForEdit yields the project file whose path the composer reads; projectUri
        // is kept for the completion callback.
        projectUri = recorder.finishRecordingForEdit();
        mTvProgress.setVisibility(View.VISIBLE);
        composer.compose(projectUri.getPath(), composeOutputPath, composeCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 is the request code openMediaPicker uses; result type 4001 marks an imported video,
        // against 4002 for a finished recording.
        if (requestCode == 2001 && resultCode == RESULT_OK) { //导入视频
            data.putExtra("result_type", 4001);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void discardRecording() {
        recorder.finishRecording();
        recorder.getClipManager().deleteAllPart();
    }

    private void scanMediaFile(String outputPath) {
        // If the scanner is not connected yet, the file is simply not scanned.
        if (mediaScanner != null && mediaScanner.isConnected()) {
            mediaScanner.scanFile(outputPath, "video/mp4");
        }
    }

    // Width is always 540; height comes from videoRatio: 0 gives 720, 1 gives 540, 2 gives 960,
    // and any other value leaves it 0.
    private int[] getOutputSize() { //得到视频的宽高
        int[] size = new int[2];
        size[0] = 540;
        switch (videoRatio) {
            case 0:
                size[1] = 720;
                break;
            case 1:
                size[1] = 540;
                break;
            case 2:
                size[1] = 960;
                break;
        }
        return size;
    }

    /**
     * 获取旋转角度
     *
     * @return rotation
     */
    private int computeRotation() {
        // Maps device orientation in degrees to clip rotation: 45..134 gives 180, 135..224 gives
        // 270, 225..314 gives 0, and anything else, negative values included, keeps 90.
        int orientation = orientationDetector.getOrientation();//返回当前方向
        int rotation = 90;//默认方向
        if (orientation >= 45 && orientation < 135) {
            rotation = 180;
        }
        if (orientation >= 135 && orientation < 225) {
            rotation = 270;
        }
        if (orientation >= 225 && orientation < 315) {
            rotation = 0;
        }
        Log.d("MyOrientationDetector", "generated mCameraType ..." + cameraType);
        // The front camera mirrors the non-zero angles: 90 becomes 270, 180 stays 180 and 270
        // becomes 90.
        if (cameraType == CameraType.FRONT && rotation != 0) {
            rotation = 360 - rotation;
        }
        Log.d("MyOrientationDetector", "generated rotation ..." + rotation);
        return rotation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preview runs only while resumed; onPause stops it, and orientation tracking follows the
        // same lifetime.
        recorder.startPreview();
        if (orientationDetector != null && orientationDetector.canDetectOrientation()) {
            orientationDetector.enable();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        recorder.stopPreview();
        if (orientationDetector != null) {
            orientationDetector.disable();
        }
    }

    private boolean canStartRecording() {
        // An activated start button blocks new clips; the same flag also blocks filter flings.
        if (mStartBtn.isActivated()) {
            return false;
        }

        // Refuses to start when CommonUtil.SDFreeSize reports under 50,000,000.
        if (CommonUtil.SDFreeSize() < 50 * 1000000) { //剩余磁盘空间
            ToastUtils.show("剩余磁盘空间不足");
            return false;
        }
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == mStartBtn) { //录制开始按钮
            // While the camera is failed, start-button touches are consumed and ignored.
            if (cameraOpenFailed) { //相机打开失败
                return true;
            }
            if (recordMode == 0) { //单击切换录制
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //手指按下
                    if (!recording) { //非录制状态,开始录制
                        if (!canStartRecording()) {
                            return false;
                        }
                        mStartBtn.setHovered(true); //按下录制
                        startRecordingClip(); //开始录制(开始计时等操作)
                        recording = true; //录制状态
                    } else {//停止录制
                        stopRecordingClip();//停止录制（停止计时等操作）
                        recording = false; //非录制状态
                    }
                }
            } else if (recordMode == 1) { //按住录制
                // In hold mode a clip runs from ACTION_DOWN to ACTION_UP or ACTION_CANCEL; the
                // recording flag is not changed here.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //手指按下
                    if (canStartRecording()) { //可以开始录制
                        mStartBtn.setSelected(true); //按下录制
                        startRecordingClip(); //开始录制
                    } else {
                        return false;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) { //手指抬起或取消事件
                    stopRecordingClip(); //结束录制
                }
            } else if (recordMode == 2) { //短按或长按录制
                // A press starts a clip; a release after more than 1000 ms stops it, while a
                // quicker release leaves it running until the next press stops it. For example, a
                // 300 ms tap keeps recording, and a 1500 ms press stops on release.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //手指按下
                    pressStartTime = System.currentTimeMillis(); //按下录制开始时间
                    if (!recording) { //未在录制状态
                        if (!canStartRecording()) { //此时不能开始录制
                            return false;
                        }
                        mStartBtn.setPressed(true); //按下
                        startRecordingClip(); //开始录制
                        // After 200 ms a button that is still pressed switches from the hovered
                        // look to the selected look, marking a hold.
                        mStartBtn.postDelayed(new Runnable() {
                            @Override
                            public void run() { //仍按住时切换按钮状态
                                if (mStartBtn.isPressed()) {
                                    mStartBtn.setSelected(true);
                                    mStartBtn.setHovered(false);
                                }
                            }
                        }, 200);
                        recording = true;
                    } else {
                        stopRecordingClip();
                        recording = false;
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) { //手指抬起
                    // Measured from the latest ACTION_DOWN; every press resets pressStartTime,
                    // including the one that stops a tapped clip.
                    long duration = System.currentTimeMillis() - pressStartTime;
                    mStartBtn.setSelected(false);
                    if (duration > 1000) { //超过1s
                        stopRecordingClip();
                        recording = false;
                    } else { //未超过1s判断此时状态是否为错误状态
                        // onError already ended the clip through updateRecordState; the flag is
                        // also cleared here directly.
                        if (hasError) { //出错
                            recording = false;
                        } else { //没有出错
                            mStartBtn.setSelected(false);
                            mStartBtn.setHovered(true);
                        }
                    }
                }
            }
        } else if (view.equals(mGlSurfaceView)) { //录制界面
            // Two or more pointers go to the scale detector and exactly one to the gesture
            // detector, so a pinch never also triggers focus or exposure.
            if (motionEvent.getPointerCount() >= 2) { //多指实现放大缩小
                scaleDetector.onTouchEvent(motionEvent);
            } else if (motionEvent.getPointerCount() == 1) {
                gestureDetector.onTouchEvent(motionEvent); //单指手势
            }

        }
        return true;
    }

    private void stopRecordingClip() {
        // Delete and upload become visible as soon as a clip is stopped, before the recorder
        // reports it complete.
        mDeleteBtn.setVisibility(View.VISIBLE);
        mUploadBtn.setVisibility(View.VISIBLE);
        recorder.stopRecording();
        restoreFlashState();
    }

    private void restoreFlashState() { //恢复闪光灯的状态
        // Only undoes the TORCH switch made in startRecordingClip; flashType itself stays ON for
        // the next clip.
        if (flashType == FlashType.ON && cameraType == CameraType.BACK) {
            recorder.setLight(FlashType.OFF); //关闭
        }
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {//手势放大缩小操作
        // Adds only the change since the previous event: with lastScaleFactor 1.0 and a factor of
        // 1.05 the zoom rises by 0.05, then is clamped to 0..1.
        float scale = detector.getScaleFactor() - lastScaleFactor;//求比例因子
        zoomLevel += scale;//缩放等级真正的比例
        lastScaleFactor = detector.getScaleFactor();
        if (zoomLevel < 0) {
            zoomLevel = 0;
        }

        if (zoomLevel > 1) {
            zoomLevel = 1;
        }
        recorder.setZoom(zoomLevel);//录制sdk里完成真正的缩放。
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Seeds the baseline so the first onScale of a pinch adds only the change since the pinch
        // began.
        lastScaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {//聚焦
        // Focus takes coordinates as fractions of the view: a tap at (540, 960) on a 1080x1920
        // view gives (0.5, 0.5).
        float rawX = motionEvent.getX();//单击的点
        float rawY = motionEvent.getY();
        recorder.setFocus(rawX / mGlSurfaceView.getWidth(), rawY / mGlSurfaceView.getHeight());
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) { //上下移动调整曝光度
        // v and v1 are the horizontal and vertical scroll distances; a step that moves more than
        // 20 px sideways is ignored, so only near-vertical drags change exposure.
        if (Math.abs(v) > 20) {
            return false;
        }
        // Dragging up gives a positive distance and raises exposure: 96 px on a 1920 px view adds
        // 0.05, then the ratio is clamped to 0..1.
        exposureRatio += v1 / mGlSurfaceView.getHeight();
        if (exposureRatio > 1) {
            exposureRatio = 1;
        }
        if (exposureRatio < 0) {
            exposureRatio = 0;
        }
        recorder.setExposureCompensationRatio(exposureRatio);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) { //快速滑动改变滤镜
        if (filters == null || filters.length == 0) {
            return true;
        }
        if (mStartBtn.isActivated()) {
            return true;
        }

        // Only flings faster than 2000 px/s sideways switch filters; right moves forward and wraps
        // from the last filter to 0, left moves back and wraps from 0 to the last.
        if (velocityX > 2000) { //向右快速滑动
            filterIndex++;
            if (filterIndex >= filters.length) {
                filterIndex = 0;
            }
        } else if (velocityX < -2000) { //向左快速滑动
            filterIndex--;
            if (filterIndex < 0) {
                filterIndex = filters.length - 1;
            }
        } else {
            return true;
        }
        EffectFilter effectFilter = new EffectFilter(filters[filterIndex]);
        recorder.applyFilter(effectFilter);//动态添加滤镜效果
        showFilterName(effectFilter.getName());
        return false;
    }


    private void showFilterName(String effectName) {
        // The null slot and any unnamed filter show as 原片.
        if (effectName == null || effectName.isEmpty()) {
            effectName = "原片";
        }
        mFilterTxt.setText(effectName);
    }

    /**
     * 打开视频选择器
     */
    private void openMediaPicker() {
        Class<?> clz = null;
        try {
            // The picker is looked up by name at runtime; if the class is absent, the button does
            // nothing beyond the printed exception.
            clz = Class.forName("com.aliyun.demo.importer.MediaActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        if (clz == null) {
            return;
        }

        Intent intent = new Intent(RecordActivity.this, clz);
        intent.putExtra("video_resolution", videoResolution); //分辨率
        intent.putExtra("video_ratio", videoRatio);
        intent.putExtra("need_record", false);
        intent.putExtra("video_quality", videoQuality);
        intent.putExtra("video_gop", videoGop);
        intent.putExtra("video_bitrate", videoBitrate);
        intent.putExtra("video_framerate", frameRate);
        intent.putExtra("crop_mode", ScaleMode.LB);
        intent.putExtra("min_crop_duration", minCropDuration);
        intent.putExtra("min_video_duration", minVideoDuration);
        intent.putExtra("max_video_duration", maxVideoDuration);
        intent.putExtra("sort_mode", sortMode);
        intent.putExtra("video_codec", videoCodec);
        // Request code 2001 is matched in onActivityResult, which returns the picked video to the
        // caller.
        startActivityForResult(intent, 2001);
    }

    /**
     * 设置布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_record_video;
    }
}
