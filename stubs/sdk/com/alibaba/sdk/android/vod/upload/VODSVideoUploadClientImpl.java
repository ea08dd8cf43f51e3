// Stand-in for the Aliyun VOD upload SDK's short-video upload client (not served): nothing leaves
// the device. The video and cover files are "sent" in four steps, each reported as progress on the
// main looper, then success with a new video id and the cover as a file URL. A missing video file,
// a client not init()ed, or missing STS credentials fail. Credentials past their expiration (UTC,
// "yyyy-MM-dd'T'HH:mm:ss'Z'") are reported as expired and the upload waits for refreshSTSToken:
// it goes on with credentials that are then valid, else fails.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {
    private static final int STEPS = 4;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expireTime;
    private VodSessionCreateInfo waitingInfo;
    private VODSVideoUploadCallback waitingCallback;

    public VODSVideoUploadClientImpl(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        ready = true;
    }

    @Override
    public void uploadWithVideoAndImg(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        accessKeyId = info.getAccessKeyId();
        accessKeySecret = info.getAccessKeySecret();
        securityToken = info.getSecurityToken();
        expireTime = info.getExpriedTime();
        if (!ready) {
            handler.post(() -> callback.onUploadFailed("NotInitialized", "init() was not called"));
            return;
        }
        if (isEmpty(accessKeyId) || isEmpty(accessKeySecret) || isEmpty(securityToken) || expiresAt() < 0) {
            handler.post(() -> callback.onUploadFailed("InvalidSTS", "STS credentials missing or malformed"));
            return;
        }
        if (expiresAt() <= System.currentTimeMillis()) {
            waitingInfo = info;
            waitingCallback = callback;
            handler.post(callback::onSTSTokenExpried);
            return;
        }
        send(info, callback);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The credentials' expiration in epoch ms, or -1 when it can't be read. */
    private long expiresAt() {
        if (expireTime == null) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(expireTime).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private void send(VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        File video = info.getVideoPath() == null ? null : new File(info.getVideoPath());
        if (video == null || !video.isFile()) {
            handler.post(() -> callback.onUploadFailed("FileNotExist", "video file not found: " + info.getVideoPath()));
            return;
        }
        File image = info.getImagePath() == null ? null : new File(info.getImagePath());
        boolean hasImage = image != null && image.isFile();
        final long total = video.length() + (hasImage ? image.length() : 0);
        if (total > 0) {
            for (int i = 1; i <= STEPS; i++) {
                final long sent = total * i / STEPS;
                handler.post(() -> callback.onUploadProgress(sent, total));
            }
        }
        final String videoId = UUID.randomUUID().toString().replace("-", "");
        final String imageUrl = hasImage ? Uri.fromFile(image).toString() : "";
        handler.post(() -> callback.onUploadSucceed(videoId, imageUrl));
    }

    @Override
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expireTime) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        this.expireTime = expireTime;
        VodSessionCreateInfo info = waitingInfo;
        VODSVideoUploadCallback callback = waitingCallback;
        waitingInfo = null;
        waitingCallback = null;
        if (info == null) {
            return;
        }
        if (expiresAt() <= System.currentTimeMillis()) {
            handler.post(() -> callback.onUploadFailed("SecurityTokenExpired", "the refreshed STS token has expired"));
        } else {
            send(info, callback);
        }
    }
}
