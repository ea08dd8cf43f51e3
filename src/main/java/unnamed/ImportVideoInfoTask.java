/*
 * Runnable that gathers an import's path, times and frame duration plus the file's size and media
 * metadata into a string map, then pushes it as import event 9001 to the logger registered under
 * VideoImporter's class name. Metadata is read through the importer's shared retriever.
 */
package unnamed;

import android.util.Log;

import com.aliyun.common.utils.MediaUtil;
import com.aliyun.log.core.AliyunLogger;

import java.io.File;
import java.util.HashMap;

class ImportVideoInfoTask implements Runnable {
    final VideoImporter owner;
    final String path;
    final long startTime;
    final long endTime;
    final long frameDuration;

    ImportVideoInfoTask(VideoImporter importer, String path, long startTime, long endTime, long frameDuration) {
        this.owner = importer;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.frameDuration = frameDuration;
    }

    @Override
    public void run() {
        HashMap<String, String> importLogEntries = new HashMap<>();
        importLogEntries.put("path", path);
        // The three times are multiplied by 1000 before being stored as text, e.g. 40 becomes
        // "40000".
        importLogEntries.put("st", String.valueOf(startTime * 1000L));
        importLogEntries.put("et", String.valueOf(endTime * 1000L));
        importLogEntries.put("fd", String.valueOf(frameDuration * 1000L));

        File file = new File(path);
        if (file.exists()) {
            try {
                importLogEntries.put("sz", String.valueOf(file.length()));
                owner.retriever.setDataSource(file.getPath());
                String duration = owner.retriever.extractMetadata(9);
                // Appending "000" applies the same times-1000 scaling to the duration string.
                importLogEntries.put("dr", duration + "000");
                importLogEntries.put("wd", owner.retriever.extractMetadata(18));
                importLogEntries.put("ht", owner.retriever.extractMetadata(19));
                importLogEntries.put("br", String.valueOf(owner.retriever.extractMetadata(20)));
                importLogEntries.put("fps", String.valueOf(MediaUtil.getFrameRate(path)));
            } catch (Exception e) {
                importLogEntries.put("dr", "0");
                importLogEntries.put("wd", "0");
                importLogEntries.put("ht", "0");
                importLogEntries.put("br", "0");
                Log.e("AliYunLog", "import video log error", e);
            }
        } else {
            // A missing file records zeros for size and metadata, also without fps.
            importLogEntries.put("sz", "0");
            importLogEntries.put("dr", "0");
            importLogEntries.put("wd", "0");
            importLogEntries.put("ht", "0");
            importLogEntries.put("br", "0");
            Log.e("AliYunLog", "import video log error");
        }

        // If no logger is registered, the collected entries are dropped.
        AliyunLogger logger = AliyunLoggerRegistry.findLogger(VideoImporter.class.getName());
        if (logger != null) {
            logger.pushLog(importLogEntries, "debug", "svideo_pro", "import", 9001);
        }
    }
}
