// Stand-in for the Aliyun short-video SDK's native thumbnail decoder (not served): each handle
// keeps its settings in memory; every requested time (ms) is answered with a small RGBA frame of
// the destination size, taken from the file where Android can decode it, else plain grey.
package com.aliyun.thumbnail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A static table maps each handle from nativeInit to its Session. Times given before nativeStart
 * wait in pending, and later ones are drawn at once on the calling thread. nativeRelease drops the
 * session and then sends onExit.
 */
public class NativeFileThumbnails {
    private static final Map<Long, Session> SESSIONS = new HashMap<>();
    private static long nextHandle = 1;

    private static class Session {
        int dstWidth = 64;
        int dstHeight = 64;
        String path;
        FileThumbnailsCallback callback;
        boolean started;
        final List<Long> pending = new ArrayList<>();
    }

    private static synchronized Session session(long handle) {
        return SESSIONS.get(handle);
    }

    public static synchronized long nativeInit() {
        long handle = nextHandle++;
        SESSIONS.put(handle, new Session());
        return handle;
    }

    public static void nativeSetDstSize(int dstWidth, int dstHeight, long handle) {
        Session s = session(handle);
        if (s != null && dstWidth > 0 && dstHeight > 0) {
            s.dstWidth = dstWidth;
            s.dstHeight = dstHeight;
        }
    }

    public static void nativeSetCutSize(int x, int y, int cutWidth, int dstWidth, int dstHeight, long handle) {
        nativeSetDstSize(dstWidth, dstHeight, handle);
    }

    /** Returns the file's duration in ms (0 when unknown). */
    public static long nativePrepare(String path, FileThumbnailsCallback callback, long handle) {
        Session s = session(handle);
        if (s == null) {
            return 0;
        }
        s.path = path;
        s.callback = callback;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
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

    public static void nativeStart(long handle) {
        Session s = session(handle);
        if (s == null) {
            return;
        }
        s.started = true;
        List<Long> times = new ArrayList<>(s.pending);
        s.pending.clear();
        for (long time : times) {
            deliver(s, time);
        }
    }

    public static void nativeAddPicTime(long[] times, int count, long handle) {
        Session s = session(handle);
        if (s == null) {
            return;
        }
        for (int i = 0; i < count && i < times.length; i++) {
            if (s.started) {
                deliver(s, times[i]);
            } else {
                s.pending.add(times[i]);
            }
        }
    }

    public static void nativeCancel(long handle) {
        Session s = session(handle);
        if (s != null) {
            s.pending.clear();
            s.started = false;
        }
    }

    public static synchronized void nativeRelease(long handle, long duration) {
        Session s = SESSIONS.remove(handle);
        if (s != null && s.callback != null) {
            s.callback.onExit();
        }
    }

    private static void deliver(Session s, long time) {
        if (s.callback == null) {
            return;
        }
        Bitmap out = Bitmap.createBitmap(s.dstWidth, s.dstHeight, Bitmap.Config.ARGB_8888);
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(s.path);
            frame = retriever.getFrameAtTime(time * 1000);
        } catch (Exception e) {
            frame = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
        if (frame != null) {
            new Canvas(out).drawBitmap(frame, null, new Rect(0, 0, s.dstWidth, s.dstHeight), null);
        } else {
            out.eraseColor(Color.DKGRAY);
        }
        ByteBuffer rgba = ByteBuffer.allocate(out.getByteCount());
        out.copyPixelsToBuffer(rgba);
        rgba.rewind();
        out.recycle();
        s.callback.onPicAvailable(rgba, time, s.dstWidth, s.dstHeight);
    }
}
