/*
 * Runs one apk download at a time as a started service. onStartCommand reads the extras and builds
 * the downloader on the main thread, then runs its blocking download on a separate thread. Each
 * callback posts back through mainHandler, so UpdateListenerHub, SpHelper and the installer are
 * called on the main thread. The downloading flag is read and written only on the main thread and
 * turns away a second start while a download runs. finish clears the flag, removes the foreground
 * notification and stops the service.
 */
package yu.yftz.crhserviceguide.update.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import unnamed.ApkDownloader;
import unnamed.SpHelper;
import unnamed.UpdateListenerHub;

/**
 * Downloads the app update named by the extras "url" and "name" (UpdateDialog starts it) on a
 * worker thread. Progress, success and failure go to UpdateListenerHub on the main thread; a
 * finished apk is remembered under "path" and handed to the installer.
 */
public class DownloadService extends Service {

    private static final String CHANNEL_ID = "app_update";
    private static final int NOTIFICATION_ID = 0x7011;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean downloading = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android O the notification goes up before any check, even for a start that is then
        // turned away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        String url = intent == null ? null : intent.getStringExtra("url");
        String name = intent == null ? null : intent.getStringExtra("name");
        // A start with no url while idle ends the service. A start during a download is ignored,
        // and the running download keeps the service and its notification.
        if (url == null || downloading) {
            if (!downloading) {
                finish();
            }
            return START_NOT_STICKY;
        }
        downloading = true;
        final String apkName = name == null ? "update" : name;
        // ApkDownloader makes a Handler, so it is built here on the main thread; its blocking
        // download() runs on the worker thread.
        ApkDownloader downloader = createDownloader(url, apkName);
        new Thread(downloader::download, "apk-download").start();
        return START_NOT_STICKY;
    }

    private ApkDownloader createDownloader(String url, String name) {
        return new ApkDownloader(this, url, name, new ApkDownloader.DownloadCallback() {
            @Override
            public void onStart() {
                mainHandler.post(() -> UpdateListenerHub.getInstance().notifyProgress(0, 0));
            }

            @Override
            public void onProgress(long totalBytes, long downloadedBytes) {
                // Both byte counts are narrowed to int, the type notifyProgress takes.
                mainHandler.post(() -> UpdateListenerHub.getInstance()
                        .notifyProgress((int) totalBytes, (int) downloadedBytes));
            }

            @Override
            public void onError(Exception e) {
                mainHandler.post(() -> {
                    UpdateListenerHub.getInstance().notifyFail();
                    // finish runs inside the posted block, so it comes after the failure has been
                    // reported.
                    finish();
                });
            }

            @Override
            public void onFinish(String filePath, int totalSize) {
                mainHandler.post(() -> {
                    // The path is stored under "path" before the listeners hear of success.
                    SpHelper.getInstance().putString("path", filePath);
                    // Full progress is reported first, so a progress view ends at 100% even if the
                    // last onProgress fell short of it.
                    UpdateListenerHub.getInstance().notifyProgress(totalSize, totalSize);
                    UpdateListenerHub.getInstance().notifySuccess(filePath);
                    ApkDownloader.installApk(DownloadService.this, filePath);
                    finish();
                });
            }
        });
    }

    /**
     * Called only on the main thread, either from onStartCommand or from a posted callback.
     */
    private void finish() {
        downloading = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        stopSelf();
    }

    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Creating a channel whose ID already exists does nothing new, so this can run on
            // every start.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("正在下载新版本")
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
