/*
 * Plays a local video in a loop inside a TextureView while handing the video's paths, duration,
 * tag, title and description to the presenter for upload, then shows progress and the result.
 * initData reads the intent extras, installs the surface listener, creates the compose object and
 * starts the upload request. The player only exists while the texture's surface does: it is built
 * when the surface becomes available and released when the surface is destroyed. The lifecycle
 * callbacks pause and resume both playback and, while isUploading is true, the compose upload.
 */
package yu.yftz.crhserviceguide.alivideo.editvideo.publish.upload;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.qupai.editor.AliyunICompose;

import java.io.IOException;

import unnamed.ComposeFactory;
import unnamed.UploadContract;
import unnamed.UploadVideoPresenter;
import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.BaseActivity;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.my.my.MyActivity;

/**
 * 上传页面
 */
public class UploadActivity extends BaseActivity<UploadVideoPresenter> implements UploadContract.UploadView {

    /**
     * When true, onStart and onStop resume and pause the compose upload along with the screen's
     * visibility.
     */
    private boolean isUploading;


    private AliyunICompose compose;
    private TextureView textureView;
    private MediaPlayer mediaPlayer;
    private Surface flashSurface;
    private ImageView closeButton;
    private ProgressBar uploadProgress;
    private TextView progressText;
    private String videoPath;
    private String videoTitle;
    private String videoDesc;
    private String thumbnailPath;

    private String localPath;
    //标签
    private String videoTag;
    private String videoDuration;
    private TextView descView;
    private TextView titleView;

    /**
     * Ties the MediaPlayer's lifetime to the texture, since the player can only render once a
     * SurfaceTexture exists.
     */
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // Reuses an existing player if there is one; otherwise a looping player with the
            // prepared listener is created first.
            initMediaPlayer();

            try {
                mediaPlayer.setDataSource(videoPath);
                flashSurface = new Surface(surface);
                mediaPlayer.setSurface(flashSurface);
                // Preparation runs asynchronously, so playback and view sizing happen later in
                // preparedListener.onPrepared.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Releases the player and its Surface and nulls both, so onResume and onPause skip the
            // player until the surface comes back.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            if (flashSurface != null) {
                flashSurface.release();
                flashSurface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mp.start();
            /*
             * Fill the screen width, keeping the video's aspect ratio.
             */
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();

            int screenWidth = getResources().getDisplayMetrics().widthPixels;

            textureView.getLayoutParams().width = screenWidth;
            // The float cast keeps the ratio from truncating early, e.g. a 1280x720 video on a
            // 1080-pixel-wide screen gives 720 * 1080 / 1280 = 607.5, stored as 607.
            textureView.getLayoutParams().height = (int) ((float) videoHeight * screenWidth / videoWidth);
            textureView.requestLayout();

        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Upload pausing is tied to start and stop rather than pause and resume, so the upload
        // keeps running while the screen is only partly hidden.
        if(isUploading){
            compose.resumeUpload();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(isUploading){
            compose.pauseUpload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the compose object created in initData.
        compose.release();
    }

    @Override
    public void initViews() {
        // Injects this activity's dependencies; publishVideo relies on the presenter afterwards.
        createComponent().inject(this);
    }

    private void initViews3() {
        titleView = findViewById(R.id.tv_center);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.my_video);
        descView = findViewById(R.id.video_desc);
        textureView = findViewById(R.id.texture);
        closeButton = findViewById(R.id.iv_left);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setImageResource(R.drawable.aliyun_svideo_icon_cancel);
        uploadProgress = findViewById(R.id.upload_progress);
        // Closing the screen just finishes it; no pause or cancel of the upload is issued here.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressText = findViewById(R.id.progress_text);
    }

    @Override
    public void initData() {
        // Views must be looked up first, because descView and textureView are used below.
        initViews3();
        videoPath = getIntent().getStringExtra("video_path");
        thumbnailPath = getIntent().getStringExtra("video_thumbnail");
        videoDesc = getIntent().getStringExtra("video_desc");
        videoTitle = getIntent().getStringExtra("title");
        localPath = getIntent().getStringExtra("video_local");
        videoTag = getIntent().getStringExtra("video_tag");
        videoDuration = getIntent().getStringExtra("video_duration");
        descView.setText(videoDesc);

        // Registered before the surface exists, so onSurfaceTextureAvailable can start playback
        // once videoPath has been read.
        textureView.setSurfaceTextureListener(surfaceListener);
        compose = ComposeFactory.create();
        publishVideo();
    }


    private void publishVideo() {
        // Any extras that were absent from the intent are passed on as null.
        presenter.prepareUpload(thumbnailPath, videoPath, videoDuration, localPath, videoTag, videoDesc,
                videoTitle);
    }


    private void initMediaPlayer() {
        if (mediaPlayer != null) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        // Audio goes to the music stream, and looping keeps the preview replaying while the upload
        // runs.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setLooping(true);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showMessage(int code, String msg) {
        showToast(msg);
    }

    @Override
    public void onUploadFailed(String code, String message) {
        // Any failure code is ignored: the user sees one fixed message and the screen closes.
        showToast("上传出问题啦(╯‵□′)╯︵┻━┻");
        finish();
    }

    @Override
    public void onUploadProgress(final long uploadedSize, final long totalSize) {
        // Views are updated on the UI thread, whatever thread reports the progress.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Multiplying before dividing keeps precision in long arithmetic, e.g. 512 of 2048
                // bytes gives 51200 / 2048 = 25 percent.
                int progress = (int) (uploadedSize * 100 / totalSize);
                uploadProgress.setProgress(progress);
                progressText.setText("正在上传 " + progress + "%");
            }
        });

    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.show("发布成功");
        // Opens MyActivity with the thumbnail path, without finishing this screen.
        startActivity(new Intent(this, MyActivity.class).putExtra("thumbnail", thumbnailPath));
    }

    @Override
    public void onUploadSucceed(String videoId, String imageUrl, AliParamBean bean) {

    }

    @Override
    public void onUploadRetry(String code, String message) {

    }

    @Override
    public void onUploadRetryResume() {

    }

    @Override
    public int getLayoutId() {
        // Layout that provides the texture, progress bar, progress text and header views found in
        // initViews3.
        return R.layout.aliyun_svideo_activity_upload;
    }


}
