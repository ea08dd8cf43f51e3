/*
 * Runs the step between editing and uploading. initData reads the project JSON for its first clip
 * and asks a ThumbnailGenerator for the frame at 0 ms, which is shown and written to a PNG in the
 * cache. publish checks the title, starts composing the project into a new MP4 in the cache and
 * locks the button; the compose callback unlocks it and, on success, opens UploadActivity with
 * both file paths, the trimmed text fields and the duration. The composer and the thumbnail
 * generator are created on first use and released in onDestroy.
 */
package yu.yftz.crhserviceguide.alivideo.editvideo.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.common.media.ThumbnailPool;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.qupai.editor.AliyunICompose;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import unnamed.ComposeFactory;
import unnamed.PublishPresenter;
import unnamed.ThumbnailGenerator;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.alivideo.editvideo.publish.upload.UploadActivity;
import yu.yftz.crhserviceguide.base.BaseActivity;

/**
 * 发布界面
 * Takes the edited project from EditorActivity, shows the first frame as the cover, asks for a
 * title, description, tag and place, composes the project into one video file and goes on to
 * UploadActivity with the video, its cover and these details.
 */
public class PublishActivity extends BaseActivity<PublishPresenter> {
    /**
     * Cover size in pixels; the same values size the pooled bitmaps and the generator's output, so
     * each frame fits its bitmap.
     */
    private static final int COVER_WIDTH = 180;
    private static final int COVER_HEIGHT = 240;

    private ImageView coverView;
    private EditText titleEdit;
    private EditText descEdit;
    private EditText tagEdit;
    private EditText placeEdit;
    private TextView progressView;
    private View publishButton;

    /**
     * projectPath and durationMs come from the intent; coverPath and outputPath are set later by
     * the cover and compose steps and read when composing completes.
     */
    private String projectPath;
    private long durationMs;
    private String coverPath;
    private String outputPath;
    private ThumbnailGenerator thumbnails;
    private AliyunICompose composer;
    /**
     * True from an accepted compose start until the callback reports completion or an error;
     * publish refuses to start a second compose while it is set.
     */
    private boolean composing;

    @Override
    public void initViews() {
        createComponent().inject(this);
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        coverView = findViewById(R.id.publish_cover);
        titleEdit = findViewById(R.id.publish_title);
        descEdit = findViewById(R.id.publish_desc);
        tagEdit = findViewById(R.id.publish_tag);
        placeEdit = findViewById(R.id.publish_place);
        progressView = findViewById(R.id.publish_progress);
        publishButton = findViewById(R.id.publish_btn);
        publishButton.setOnClickListener(v -> publish());
    }

    @Override
    public void initData() {
        projectPath = getIntent().getStringExtra("project_json_path");
        // 0 when the extra is missing, which passes a duration of "0" on to the upload.
        durationMs = getIntent().getLongExtra("video_duration", 0);
        String firstClip = firstClipPath(projectPath);
        // The thumbnails check keeps the cover from being requested twice if initData runs again.
        if (firstClip != null && thumbnails == null) {
            loadCover(firstClip);
        }
    }

    /** The first clip of the project, or null when the project can't be read. */
    private static String firstClipPath(String projectPath) {
        if (projectPath == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(projectPath)) {
            // The buffer is sized from the file length, and the loop keeps reading because one
            // read call may return fewer bytes than asked; an early -1 ends the loop and only the
            // bytes read are decoded.
            byte[] bytes = new byte[(int) new File(projectPath).length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject project = new JSONObject(new String(bytes, 0, read, "UTF-8"));
            // Expects a top-level "clips" array whose first object has a "path"; a missing file,
            // bad JSON or an empty array all land in the catch and give null, and then no cover is
            // loaded.
            return project.getJSONArray("clips").getJSONObject(0).getString("path");
        } catch (Exception e) {
            return null;
        }
    }

    /** The frame at 0 ms becomes the cover, shown here and saved as a PNG for the upload. */
    private void loadCover(String videoPath) {
        thumbnails = new ThumbnailGenerator();
        // The pool supplies new ARGB_8888 bitmaps of the cover size for the generator to draw
        // into.
        thumbnails.setPool(new ThumbnailPool<ShareableBitmap, Long>(
                () -> new ShareableBitmap(Bitmap.createBitmap(COVER_WIDTH, COVER_HEIGHT, Bitmap.Config.ARGB_8888))));
        thumbnails.setDstSize(COVER_WIDTH, COVER_HEIGHT);
        thumbnails.prepare(videoPath);
        thumbnails.start();
        // Requests a single frame at time 0. If the request fails, no cover is shown and coverPath
        // stays null.
        thumbnails.requestThumbnails(0, Collections.singletonList(0L), new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            @Override
            public void onThumbnailReady(ShareableBitmap frameBitmap, long time) {
                coverView.setImageBitmap(frameBitmap.getData());
                // coverPath stays null until this runs and also when saving fails; a compose that
                // completes before then passes a null video_thumbnail to the upload.
                coverPath = saveCover(frameBitmap.getData());
            }

            @Override
            public void onError(int errorCode) {
            }
        }, 0);
    }

    private String saveCover(Bitmap bitmap) {
        // The timestamped name gives every saved cover its own file in the cache directory.
        File file = new File(StorageUtils.getCacheDirectory(this), "cover_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            // A failed write gives null, the same as having no cover.
            return null;
        }
    }

    private void publish() {
        // Taps while a compose is running are ignored.
        if (composing) {
            return;
        }
        // The title is checked after trimming, so one made only of spaces is refused with a toast.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            showToast(getString(R.string.publish_title_empty));
            return;
        }
        // The composer is created and initialised once, then reused by later publishes.
        if (composer == null) {
            composer = ComposeFactory.create();
            composer.init(this);
        }
        // Each attempt gets a new timestamped file; onComposeCompleted reads outputPath, so it
        // always names the latest compose.
        outputPath = new File(StorageUtils.getCacheDirectory(this), "publish_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // A non-zero return means the compose did not start: no state changes and the button stays
        // enabled.
        if (composer.compose(projectPath, outputPath, composeCallback) != 0) {
            showToast(getString(R.string.publish_compose_failed));
            return;
        }
        // The UI is locked only after the composer has accepted the job.
        composing = true;
        publishButton.setEnabled(false);
        progressView.setVisibility(View.VISIBLE);
        progressView.setText(getString(R.string.publish_composing, 0));
    }

    private final AliyunIComposeCallBack composeCallback = new AliyunIComposeCallBack() {
        @Override
        public void onComposeError(int errorCode) {
            // On error the screen returns to its idle state so the user can try again.
            composing = false;
            publishButton.setEnabled(true);
            progressView.setVisibility(View.GONE);
            showToast(getString(R.string.publish_compose_failed));
        }

        @Override
        public void onComposeProgress(int progress) {
            progressView.setText(getString(R.string.publish_composing, progress));
        }

        @Override
        public void onComposeCompleted() {
            // The button is unlocked before leaving, so another publish works when the user comes
            // back from the upload screen.
            composing = false;
            publishButton.setEnabled(true);
            progressView.setVisibility(View.GONE);
            Intent intent = new Intent(PublishActivity.this, UploadActivity.class);
            intent.putExtra("video_path", outputPath);
            intent.putExtra("video_thumbnail", coverPath);
            intent.putExtra("title", titleEdit.getText().toString().trim());
            intent.putExtra("video_desc", descEdit.getText().toString().trim());
            intent.putExtra("video_tag", tagEdit.getText().toString().trim());
            intent.putExtra("video_local", placeEdit.getText().toString().trim());
            // The upload reports the length in microseconds.
            intent.putExtra("video_duration", String.valueOf(durationMs * 1000L));
            // The duration extra just above is sent as text: 15000 ms becomes "15000000".
            startActivity(intent);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either object stays null if it was never created, so each is released only when it
        // exists.
        if (composer != null) {
            composer.release();
        }
        if (thumbnails != null) {
            thumbnails.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_publish;
    }
}
