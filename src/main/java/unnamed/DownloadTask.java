package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file from url to savePath on a background thread, e.g. a book file to the app's
 * folder. The listener hears of the start, the progress, the end and any error on the main thread.
 * The bytes go to savePath + ".tmp" first and are renamed to savePath only once the whole body
 * has arrived, so a failed download leaves nothing at savePath.
 */
public class DownloadTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Progress is reported at most once per this many bytes, and once more at the end.
     */
    private static final long PROGRESS_STEP = 64 * 1024;

    private final String savePath;
    private final String tag;
    private final String url;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadTask(Builder builder) {
        this.savePath = builder.savePath;
        this.tag = builder.tag;
        this.url = builder.url;
        this.listener = builder.listener;
    }

    /**
     * Call on the main thread: onStart runs before this returns.
     */
    public void start() {
        if (listener != null) listener.onStart();
        new Thread(this::download, "download-" + tag).start();
    }

    private void download() {
        File target = new File(savePath);
        File temp = new File(savePath + ".tmp");
        try {
            Request request = new Request.Builder().url(url).tag(tag).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty response");
                }
                long total = body.contentLength();
                File dir = target.getParentFile();
                if (dir != null) dir.mkdirs();
                long received = 0;
                long reported = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        received += n;
                        if (received - reported >= PROGRESS_STEP) {
                            reported = received;
                            final long current = received;
                            post(() -> listener.onProgress(total, current, false));
                        }
                    }
                }
                if (target.exists()) target.delete();
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot save " + savePath);
                }
                final long current = received;
                post(() -> {
                    listener.onProgress(total, current, true);
                    listener.onFinish();
                });
            }
        } catch (Exception e) {
            temp.delete();
            String message = e.getMessage() == null ? e.toString() : e.getMessage();
            post(() -> listener.onError(message));
        }
    }

    private void post(Runnable call) {
        if (listener != null) mainHandler.post(call);
    }

    public static class Builder {
        private String savePath;
        private String tag;
        private String url;
        private DownloadListener listener;

        public Builder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder listener(DownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
