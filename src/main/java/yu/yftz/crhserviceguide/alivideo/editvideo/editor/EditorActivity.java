/*
 * Hosts the preview of a recorded project: the intent extras are read once in onCreate, a
 * VideoEditor draws the project onto the preview surface, and its callback keeps the position text
 * current. Playback follows the activity, playing in onResume and pausing in onPause and before
 * leaving for publishing; the editor is released in onDestroy. The three extras received are
 * forwarded unchanged to PublishActivity together with the project's duration.
 */
package yu.yftz.crhserviceguide.alivideo.editvideo.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.TextView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.struct.common.AliyunVideoParam;

import java.util.Locale;

import unnamed.ToastUtils;
import unnamed.VideoEditor;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.alivideo.editvideo.actionbar.ActionBarActivity;
import yu.yftz.crhserviceguide.alivideo.editvideo.publish.PublishActivity;

/**
 * 视频编辑界面
 * Previews the recorded project (opened by RecordActivity with "project_json_path", "path" and
 * "video_param"); a tap on the preview pauses or plays it, and "next" goes on to publishing.
 */
public class EditorActivity extends ActionBarActivity {
    /**
     * Created in onCreate and used by every lifecycle method after it; released only in onDestroy.
     */
    private VideoEditor editor;
    private TextView progressView;
    private String projectPath;
    private String composedPath;
    private AliyunVideoParam videoParam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_editor);
        setCenterText(getString(R.string.video_editor_title));
        setRightClickListener(v -> openPublish());

        Intent intent = getIntent();
        projectPath = intent.getStringExtra("project_json_path");
        composedPath = intent.getStringExtra("path");
        videoParam = (AliyunVideoParam) intent.getSerializableExtra("video_param");

        editor = new VideoEditor(projectPath);
        SurfaceView preview = findViewById(R.id.editor_preview);
        editor.setDisplayView(preview);
        // playerCallback is a field initialised when the activity object was constructed, so it is
        // already non-null when handed over here.
        editor.setPlayerCallback(playerCallback);
        preview.setOnClickListener(v -> {
            if (editor.isPlaying()) {
                editor.pause();
            } else {
                editor.play();
            }
        });

        progressView = findViewById(R.id.editor_progress);
        TextView infoView = findViewById(R.id.editor_info);
        // Shows the clip count and the total length, e.g. a 75500 ms project shows "01:15".
        infoView.setText(getString(R.string.video_editor_info, editor.getClipCount(), formatTime(editor.getDuration())));
        progressView.setText(formatTime(0) + " / " + formatTime(editor.getDuration()));
    }

    private final EditorCallBack playerCallback = new EditorCallBack() {
        @Override
        public void onEnd(int state) {
            // The position text is replaced by the ended message until the next progress report
            // writes over it.
            progressView.setText(R.string.video_editor_ended);
        }

        @Override
        public void onError(int errorCode) {
            ToastUtils.show(getString(R.string.video_editor_error));
        }

        @Override
        public int onCustomRender(int srcTextureId, int width, int height) {
            // Returning the source texture unchanged draws each frame as decoded, with no extra
            // rendering step.
            return srcTextureId;
        }

        @Override
        public void onPlayProgress(long currentPlayTime, long duration) {
            progressView.setText(formatTime(currentPlayTime) + " / " + formatTime(duration));
        }
    };

    /** mm:ss of a time in ms. */
    private static String formatTime(long ms) {
        // Integer division drops the sub-second part: 75500 ms gives 75 s, shown as "01:15";
        // minutes are not capped, so 6000000 ms gives "100:00".
        long seconds = ms / 1000;
        // A fixed locale keeps the digits and the format independent of the device's language
        // setting.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private void openPublish() {
        // Pausing first keeps the preview from playing behind the publish screen; onResume starts
        // it again on return.
        editor.pause();
        Intent intent = new Intent(this, PublishActivity.class);
        intent.putExtra("project_json_path", projectPath);
        intent.putExtra("path", composedPath);
        intent.putExtra("video_param", videoParam);
        // Duration in ms; PublishActivity reads it as a long with 0 as the default.
        intent.putExtra("video_duration", editor.getDuration());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        editor.play();
    }

    @Override
    public void onPause() {
        super.onPause();
        editor.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        editor.release();
    }
}
