// Stand-in for the Aliyun short-video SDK's paster effect (not served): a plain description of one
// sticker; type 0 is a paster, 1 a text (EffectText), 2 a caption (EffectCaption).
package com.aliyun.struct.effect;

import java.util.List;

/**
 * Holds placement both in pixels and as ratios, plus timing and frame lists, as unchecked fields;
 * subclasses change only getPasterType.
 */
public class EffectPaster extends EffectBean {
    static final int PASTER_TYPE_GIF = 0;
    static final int PASTER_TYPE_TEXT = 1;
    static final int PASTER_TYPE_CAPTION = 2;

    public int x;
    public int y;
    public int width;
    public int height;
    public float rotation;
    public boolean mirror;
    public String name;
    public long start;
    public long end;
    public long duration;
    public int kernelFrame;
    public List<Integer> frameArry;
    public List<Long> timeArry;
    private float xRatio;
    private float yRatio;
    private float widthRatio;
    private float heightRatio;

    public EffectPaster(String path) {
        setPath(path);
    }

    public int getPasterType() {
        return PASTER_TYPE_GIF;
    }

    public float getXRatio() {
        return xRatio;
    }

    public void setXRatio(float xRatio) {
        this.xRatio = xRatio;
    }

    public float getYRatio() {
        return yRatio;
    }

    public void setYRatio(float yRatio) {
        this.yRatio = yRatio;
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void setHeightRatio(float heightRatio) {
        this.heightRatio = heightRatio;
    }
}
