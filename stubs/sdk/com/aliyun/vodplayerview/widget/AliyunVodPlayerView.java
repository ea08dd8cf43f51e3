// Stand-in for the Aliyun VOD player view (not served): a plain RelativeLayout that shows no video
// but runs the player's states. A source is prepared on the main looper and reported to the
// prepared listener; start (or auto play) reports the first frame, then completion after the
// file's duration (at once when the duration is unknown, as for an STS source). A share button in
// its corner calls the share listener, which also hears when playback starts and stops.
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

import java.io.File;

/**
 * The view moves from IDLE through PREPARING and PREPARED to STARTED, then to PAUSED or COMPLETED,
 * and to RELEASED after onDestroy. Prepare, first-frame and completion callbacks are posted to the
 * main looper. A start asked for before prepare finishes waits in startRequested.
 */
public class AliyunVodPlayerView extends RelativeLayout {
    public enum Theme {
        Blue,
        Green,
        Orange,
        Red
    }

    public interface OnClickShareListener {
        void onClickShareListener();

        void onPlayState(boolean isPlay);
    }

    private static final int IDLE = 0;
    private static final int PREPARING = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int COMPLETED = 5;
    private static final int RELEASED = 6;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private ImageView shareButton;
    private OnClickShareListener shareListener;
    private IAliyunVodPlayer.OnPreparedListener preparedListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener firstFrameListener;
    private IAliyunVodPlayer.OnCompletionListener completionListener;
    private IAliyunVodPlayer.VideoScalingMode scalingMode = IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private Theme theme = Theme.Blue;
    private boolean autoPlay;
    private boolean startRequested;
    private boolean pausedByStop;
    private boolean cacheEnabled;
    private String cacheDir;
    private int cacheSeconds;
    private long cacheSizeMb;
    private Object source;
    private long durationMs;
    private int state = IDLE;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(0xff000000);
        shareButton = new ImageView(getContext());
        shareButton.setImageResource(android.R.drawable.ic_menu_share);
        shareButton.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.onClickShareListener();
            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(shareButton, lp);
    }

    public void setOnClickShareListener(OnClickShareListener listener) {
        shareListener = listener;
    }

    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        firstFrameListener = listener;
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /**
     * These values are only stored and never read, so nothing is cached here, unlike the SDK's
     * player, which can cache what it plays.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
        cacheEnabled = enable;
        cacheDir = saveDir;
        cacheSeconds = maxDuration;
        cacheSizeMb = maxSize;
    }

    /**
     * The mode is only stored: this view draws no video, so it changes nothing on screen, unlike
     * the SDK's view.
     */
    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
        scalingMode = mode;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setMenuVisible(boolean visible) {
        shareButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVidSts(AliyunVidSts vidSts) {
        durationMs = 0;
        prepare(vidSts);
    }

    public void setLocalSource(AliyunLocalSource localSource) {
        String path = localSource.getSource();
        if (path == null || !new File(path).exists()) {
            return;
        }
        durationMs = readDuration(path);
        prepare(localSource);
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    private void prepare(Object newSource) {
        if (state == RELEASED) {
            return;
        }
        handler.removeCallbacks(completion);
        source = newSource;
        state = PREPARING;
        handler.post(() -> {
            if (state != PREPARING || source != newSource) {
                return;
            }
            state = PREPARED;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
            if (autoPlay || startRequested) {
                play();
            }
        });
    }

    public void start() {
        if (state == IDLE || state == PREPARING) {
            startRequested = true;
        } else if (state == PREPARED || state == PAUSED || state == COMPLETED) {
            play();
        }
    }

    private void play() {
        startRequested = false;
        state = STARTED;
        playState(true);
        handler.post(() -> {
            if (state == STARTED && firstFrameListener != null) {
                firstFrameListener.onFirstFrameStart();
            }
        });
        handler.postDelayed(completion, durationMs);
    }

    private void complete() {
        if (state != STARTED) {
            return;
        }
        state = COMPLETED;
        playState(false);
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    public void onResume() {
        if (pausedByStop && state == PAUSED) {
            pausedByStop = false;
            play();
        }
    }

    public void onStop() {
        if (state == STARTED) {
            handler.removeCallbacks(completion);
            state = PAUSED;
            pausedByStop = true;
            playState(false);
        }
    }

    private void playState(boolean isPlay) {
        if (shareListener != null) {
            shareListener.onPlayState(isPlay);
        }
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        state = RELEASED;
        source = null;
        preparedListener = null;
        firstFrameListener = null;
        completionListener = null;
        shareListener = null;
    }
}
