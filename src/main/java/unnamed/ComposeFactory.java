/*
 * Static entry point that returns a new ComposeEditor as an AliyunICompose.
 */
package unnamed;

import com.aliyun.qupai.editor.AliyunICompose;

public class ComposeFactory {
    public static AliyunICompose create() {
        return new ComposeEditor();
    }
}
