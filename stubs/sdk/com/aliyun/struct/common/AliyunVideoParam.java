// Stand-in for the Aliyun short-video SDK's output video settings (not served): a plain bean,
// Serializable so that it can travel in an Intent.
package com.aliyun.struct.common;

import com.aliyun.struct.encoder.VideoCodecs;

import java.io.Serializable;

/**
 * Builder fills gop, frame rate, quality and codec, and build returns that same instance. Scale
 * mode and output size are set afterwards through setters, which getVideoWidth and getVideoHeight
 * read back.
 */
public class AliyunVideoParam implements Serializable {
    private int gop;
    private int frameRate;
    private VideoQuality videoQuality;
    private VideoCodecs videoCodec;
    private ScaleMode scaleMode;
    private int outputWidth;
    private int outputHeight;

    public int getGop() {
        return gop;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public int getVideoWidth() {
        return outputWidth;
    }

    public int getVideoHeight() {
        return outputHeight;
    }

    public static class Builder {
        private final AliyunVideoParam param = new AliyunVideoParam();

        public Builder gop(int gop) {
            param.gop = gop;
            return this;
        }

        public Builder frameRate(int frameRate) {
            param.frameRate = frameRate;
            return this;
        }

        public Builder videoQuality(VideoQuality quality) {
            param.videoQuality = quality;
            return this;
        }

        public Builder videoCodec(VideoCodecs codec) {
            param.videoCodec = codec;
            return this;
        }

        public AliyunVideoParam build() {
            return param;
        }
    }
}
