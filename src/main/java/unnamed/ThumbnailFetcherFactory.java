/*
 * Creates a new ThumbnailFetcher on each call, returned as the AliyunIThumbnailFetcher interface.
 */
package unnamed;

import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;

/**
 * 缩略图生成
 */
public class ThumbnailFetcherFactory {
    public static AliyunIThumbnailFetcher createFetcher() {
        return new ThumbnailFetcher();
    }
}
