/*
 * Collects a report on a crop job's input file and its settings, and pushes it as event 8001 to
 * the logger registered under the CropSession class name. The settings come from the session's
 * config: output size, times, scale mode, crop rectangle and encoder values. The file itself is
 * probed through the session's shared retriever. Nothing is reported when the input file does not
 * exist.
 */
package unnamed;

import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.aliyun.log.core.AliyunLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class CaptureStartLogger implements Runnable {
    final CropSession owner;

    final String videoFormat;

    final String audioFormat;

    CaptureStartLogger(CropSession session, String vf, String af) {
        owner = session;
        videoFormat = vf;
        audioFormat = af;
    }

    @Override
    public void run() {
        File output = new File(owner.config.getInputPath());
        if (!output.exists()) {
            return;
        }
        Map<String, String> log = new HashMap<>();
        try {
            log.put("sz", String.valueOf(output.length()));
            log.put("ip", owner.config.getInputPath());
            log.put("vf",videoFormat);
            log.put("af",audioFormat);

            // The retriever belongs to the session, so this call replaces whatever data source it
            // held before.
            owner.retriever.setDataSource(output.getPath());
            // The duration text is in milliseconds, and appending three zeros scales it textually,
            // so "1500" becomes "1500000".
            log.put("dr", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
            log.put("wd", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            log.put("ht", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            log.put("sbr",owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
        } catch (Exception e) {
            log.put("dr", "0");
            log.put("wd", "0");
            log.put("ht", "0");
            log.put("sbr","0");
            log.put("vf","unknown");
            log.put("af","unknown");
            Log.e("AliYunLog", "capture start crop log error", e);
        } finally {
            log.put("cw", String.valueOf(owner.config.getOutputWidth()));
            log.put("ch", String.valueOf(owner.config.getOutputHeight()));
            log.put("cs", String.valueOf(owner.config.getStartTime() * 1000L));
            // Both values are scaled by 1000, so start 2000 and end 5000 give cs 2000000 and cd
            // 3000000.
            log.put("cd", String.valueOf((owner.config.getEndTime() - owner.config.getStartTime()) * 1000L));
            log.put("cm", String.valueOf(owner.config.getScaleMode().ordinal()));

            Rect rect = owner.config.getCropRect();
            // Without a crop rectangle the rx, ry, rw and rh keys are left out of the report.
            if (rect != null) {
                log.put("rx", String.valueOf(rect.left));
                log.put("ry", String.valueOf(rect.top));
                log.put("rw", String.valueOf(rect.width()));
                log.put("rh", String.valueOf(rect.height()));
            }
            log.put("qa", String.valueOf(owner.config.getQuality().ordinal()));
            log.put("fps", String.valueOf(owner.config.getFrameRate()));
            log.put("gop", String.valueOf(owner.config.getGop()));
            log.put("obr", String.valueOf(owner.config.getvideobitrate()));
        }

        // If no logger is registered for the session class, the report is dropped.
        AliyunLogger logger = AliyunLoggerRegistry.findLogger(CropSession.class.getName());
        if (logger != null) {
            logger.pushLog(log, "debug", "svideo_pro", "cut", 8001);
        }
    }
}
