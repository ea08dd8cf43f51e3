/*
 * Downloads a URL into an app cache directory as "<name>.apk" and reports start, progress, finish
 * or error through a DownloadCallback. It can also hand a saved apk to the system installer.
 * download() does the network read on the calling thread. Meanwhile a Timer thread reads
 * totalBytes and downloadedBytes every 200 ms and forwards them to onProgress until finished is
 * set. After onFinish or onError the callback is set to null, so each download reports one
 * outcome, and the timer is stopped in the finally block.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class ApkDownloader {

    private String saveDir;
    private Context context;
    private String url;
    private String apkName;
    /**
     * Static, so it is shared by all instances; download() first points it at the directory and
     * then replaces it with the target file.
     */
    private static File apkFile;
    /**
     * Replaced by getContentLength(), which is -1 when the server sends no length; in that case
     * downloadedBytes stays 0.
     */
    private int totalBytes = 1;
    private int downloadedBytes;
    private DownloadCallback callback;
    /**
     * Read on the timer thread to stop progress reports once the read loop has completed.
     */
    private boolean finished = false;
    private Handler handler = new Handler();
    private Timer timer;
    private TimerTask timerTask;

    public ApkDownloader(Context context, String url, String name, DownloadCallback callback){
        this.context = context;
        this.url = url;
        this.apkName = name;
        this.callback = callback;
        // Resolved once, so later changes in storage state are not picked up by this instance.
        saveDir = getSaveDir(this.context);
    }

    /**
     * Returns with no callback at all when the url is empty or the directory cannot be created;
     * otherwise onStart comes before the request, so onError may follow onStart.
     */
    public void download() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        apkFile = new File(saveDir);
        if (!apkFile.exists()) {
            if (!apkFile.mkdirs()) {
                return;
            }
        }
        // For example, saveDir "/a/cache" and name "app" give "/a/cache/app.apk"; an existing file
        // there is overwritten by the FileOutputStream.
        apkFile = new File(saveDir + File.separator + apkName + ".apk");
        if (callback != null) {
            callback.onStart();
        }
        FileOutputStream fos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each single read must finish within 10 s, or an exception is raised
            // and reported through onError.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            is = conn.getInputStream();
            fos = new FileOutputStream(apkFile);
            totalBytes = conn.getContentLength();
            // Started only after the stream has opened, and its first tick runs with no delay.
            startProgressTimer();
            byte[] buffer = new byte[1024];
            int len;
            int buffered = 0;
            // read() returns -1 at end of stream; only len bytes are written because the buffer
            // may be only partly filled.
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
                buffered += len;
                // progress is only tracked when the content length is known
                if (totalBytes > 0) {
                    downloadedBytes = buffered;
                }
            }
            // Set before onFinish so that no later timer tick sends progress after completion.
            finished = true;
            if (callback != null) {
                callback.onFinish(apkFile.getPath(), totalBytes);
                callback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e);
                callback = null;
            }
        } finally {
            // Runs after success and after failure, so the polling timer is stopped after every
            // attempt; stopProgressTimer copes with a timer that was never started.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();
                if (conn != null) conn.disconnect();
                stopProgressTimer();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * onProgress is called on the Timer's own thread, not the main thread, so a callback that
     * touches views has to switch threads itself.
     */
    private void startProgressTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(callback != null && !finished) {
                    callback.onProgress(totalBytes, downloadedBytes);
                }
            }
        };
        timer.schedule(timerTask, 0L, 200L);
    }

    private void stopProgressTimer() {
        // The null check lets this be called more than once without harm.
        if(timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
        }
    }

    /**
     * 安装apk
     */
    public static void installApk(Context context, String path) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File file = new File(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");

            }
            context.startActivity(intent);
            // Clears the stored path after the installer is launched, so UpdateDialog will not
            // offer this file again.
            SpHelper.getInstance().putString("path", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the external cache when external storage is mounted or cannot be removed, and the
     * internal cache otherwise.
     */
    public String getSaveDir(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable() ?
                context.getExternalCacheDir().getPath() :
                context.getCacheDir().getPath();
    }

    /**
     * onStart, onFinish and onError run on the thread that called download(); onProgress runs on
     * the timer thread.
     */
    public interface DownloadCallback {
        void onStart();

        void onProgress(long totalBytes, long downloadedBytes);

        void onError(Exception e);

        void onFinish(String filePath, int totalSize);
    }
}
