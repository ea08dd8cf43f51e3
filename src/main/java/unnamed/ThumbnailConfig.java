/*
 * Mutable settings for one thumbnail generator: source path, time range, media type, crop, fetch
 * option, output size and scale mode. ThumbnailGenerator stores the native handle from nativeInit
 * in startTime and the value returned by nativePrepare in endTime, and treats a startTime of zero
 * as having no native instance.
 */
package unnamed;

import com.aliyun.qupai.editor.AliyunIThumbnailFetcher;
import com.aliyun.struct.common.ScaleMode;
import com.aliyun.svideo.sdk.external.struct.MediaType;

public class ThumbnailConfig {
    private String path;

    private long startTime;

    /**
     * Written from nativePrepare's return and passed back to nativeRelease, which then resets it
     * to 0.
     */
    private long endTime;

    private MediaType mediaType;

    /**
     * ThumbnailGenerator.setCutSize passes its crop straight to native code without storing it
     * here, so the cut fields hold only what callers set directly.
     */
    private int cutX;

    private int cutY;

    private int cutWidth;

    // 截取模式
    private AliyunIThumbnailFetcher.a fetchOption;

    /**
     * ThumbnailGenerator.setDstSize records the output size here only after the native call has
     * been made.
     */
    private int dstWidth;

    private int dstHeight;

    private ScaleMode scaleMode;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Package-private accessors, set by ThumbnailGenerator from nativeInit and reset to 0 by
     * release.
     */
    long getStartTime() {
        return startTime;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * The media type has a setter but no getter.
     */
    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public int getCutX() {
        return cutX;
    }

    public void setCutX(int cutX) {
        this.cutX = cutX;
    }

    public int getCutY() {
        return cutY;
    }

    public void setCutY(int cutY) {
        this.cutY = cutY;
    }

    public int getCutWidth() {
        return cutWidth;
    }

    public void setCutWidth(int cutWidth) {
        this.cutWidth = cutWidth;
    }

    public AliyunIThumbnailFetcher.a getFetchOption() {
        return fetchOption;
    }

    public void setFetchOption(AliyunIThumbnailFetcher.a fetchOption) {
        this.fetchOption = fetchOption;
    }

    public int getDstWidth() {
        return dstWidth;
    }

    public void setDstWidth(int dstWidth) {
        this.dstWidth = dstWidth;
    }

    public int getDstHeight() {
        return dstHeight;
    }

    public void setDstHeight(int dstHeight) {
        this.dstHeight = dstHeight;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
