/*
 * Builds a report on a finished crop output file, with its size, elapsed time, probed metadata and
 * a checksum, and pushes it as event 8004 to the logger registered for CropSession. The session's
 * shared retriever probes the output path taken from its config. No report is made if the output
 * file is missing.
 */
package unnamed;

import android.media.MediaMetadataRetriever;

import com.aliyun.common.utils.MediaUtil;
import com.aliyun.log.core.AliyunLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class OutputInfoLogger implements Runnable {
    final CropSession owner;

    final long startNanos;

    OutputInfoLogger(CropSession session, long time) {
        owner = session;
        startNanos = time;
    }

    @Override
    public void run() {
        File output = new File(owner.config.getOutputPath());
        if (!output.exists()) {
            return;
        }
        Map<String, String> log = new HashMap<>();
        try {
            log.put("sz", String.valueOf(output.length()));
            // Elapsed time since the stored nanoTime start, in microseconds, so 2,500,000,000 ns
            // gives 2500000.
            log.put("tc", String.valueOf((long) ((System.nanoTime() - startNanos) / 1000)));
            log.put("op", owner.config.getOutputPath());

            owner.retriever.setDataSource(output.getPath());
            // Appending "000" turns the millisecond duration text into microseconds, so "1500"
            // becomes "1500000".
            log.put("dr", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
            log.put("wd", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            log.put("ht", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            log.put("cc", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));

            log.put("fm", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE));

            log.put("br", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));

            log.put("fps", String.valueOf(MediaUtil.getFrameRate(owner.config.getOutputPath())));

            log.put("adr", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");
            log.put("vdr", owner.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) + "000");

        } catch (Exception e) {
            log.put("dr", "0");
            log.put("wd", "0");
            log.put("ht", "0");

            log.put("cc", "unknown");

            log.put("fm", "unknown");

            log.put("br", "0");

            log.put("fps", "0");

            log.put("adr", "0");
            log.put("vdr", "0");
        } finally {
            // The checksum is added whether probing succeeded or failed.
            log.put("crc64", FileChecksum.computeChecksum(owner.config.getOutputPath()));
        }

        AliyunLogger logger = AliyunLoggerRegistry.findLogger(CropSession.class.getName());
        if (logger != null) {
            logger.pushLog(log, "debug", "svideo_pro", "cut", 8004);
        }
    }
}
