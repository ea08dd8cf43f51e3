// Stand-in for the Aliyun short-video SDK's caption paster (not served): a paster with text in it.
package com.aliyun.struct.effect;

public class EffectCaption extends EffectText {
    public long preBegin;
    public long preEnd;
    public float textRotation;
    public int textCenterX;
    public int textCenterY;

    public EffectCaption(String path) {
        super(path, null);
    }

    @Override
    public int getPasterType() {
        return PASTER_TYPE_CAPTION;
    }
}
