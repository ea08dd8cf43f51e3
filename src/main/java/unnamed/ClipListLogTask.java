/*
 * Runnable that pushes the editor's primary-track clip list to the logger as one debug entry,
 * keyed "vpl".
 */
package unnamed;

import com.aliyun.log.core.AliyunLogger;
import com.aliyun.svideo.sdk.internal.common.project.Clip;

import java.util.HashMap;
import java.util.Map;

class ClipListLogTask implements Runnable {
    final VideoEditor editor;
    final AliyunLogger logger;

    ClipListLogTask(VideoEditor editor, AliyunLogger logger) {
        this.editor = editor;
        this.logger = logger;
    }

    public void run() {
        StringBuilder sb = new StringBuilder();
        // Each clip is followed by a semicolon, so two clips give "a;b;" and an empty list gives
        // an empty string.
        for (Clip clip : editor.project.getPrimaryTrack().getClipList()) {
            sb.append(clip);
            sb.append(";");
        }
        Map<String, String> keyValuePairs = new HashMap<>();
        keyValuePairs.put("vpl", sb.toString());
        logger.pushLog(keyValuePairs, "debug", "svideo_pro", "edit", 3001);
    }
}
