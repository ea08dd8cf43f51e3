/*
 * Plays a local video file with the Aliyun player view. start packs a path and a title into the
 * Intent. initViews tints the status bar, pads the container below it and reads the path; if the
 * path is empty it shows a toast and finishes, otherwise it builds a local source, enables
 * autoplay and starts playback. The lifecycle callbacks forward resume, stop and destroy to the
 * player view, and a configuration change switches the window's fullscreen flag according to
 * orientation.
 */
package yu.yftz.crhserviceguide.main.offline;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.netease.nim.uikit.support.guide.util.StatusBarUtil;

import unnamed.ToastUtils;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.base.SimpleActivity;

public class PlayLocalActivity extends SimpleActivity {

    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.container)
    View mContainerView;
    private String filePath;


    public static void start(Context context, String filePath, String title) {
        Intent intent = new Intent(context, PlayLocalActivity.class);
        intent.putExtra("path", filePath);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.black_33));
        // The top padding equals the status bar height, so the player content sits below the
        // status bar rather than under it.
        mContainerView.setPadding(0, StatusBarUtil.getStatusBarHeight(getApplicationContext()), 0, 0);
        mAliyunVodPlayerView.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {

            }
        });

        filePath = getIntent().getStringExtra("path");
        getIntent().getStringExtra("title");

        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. The return
        // stops source setup from running after finish().
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.show("视频地址异常");
            finish();
            return;
        }

        // The source is built from the file path alone; the view plays whatever source was set
        // last.
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(filePath);

        AliyunLocalSource vidSource = alsb.build();
        mAliyunVodPlayerView.setLocalSource(vidSource);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setMenuVisible(false);
        mAliyunVodPlayerView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks keep these callbacks from failing when the bound view field is null.
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
    }


    /**
     * 屏幕配置改变回调
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the current resources. Landscape ORs FLAG_FULLSCREEN into the
        // window flags, portrait clears it with AND NOT, and any other orientation leaves the
        // flags unchanged.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_full;
    }

}
