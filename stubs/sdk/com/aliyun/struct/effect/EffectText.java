// Stand-in for the Aliyun short-video SDK's text paster (not served): a plain description.
package com.aliyun.struct.effect;

import android.text.Layout;

public class EffectText extends EffectPaster {
    public String text;
    public String font;
    public int textColor;
    public int dTextColor;
    public int textStrokeColor;
    public int dTextStrokeColor;
    public int textWidth;
    public int textHeight;
    public Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    public String textBmpPath;
    public boolean needSaveBmp = true;

    public EffectText(String font) {
        super(null);
        this.font = font;
    }

    /** For subclasses that are pasters themselves (a caption has its own paster path). */
    protected EffectText(String path, String font) {
        super(path);
        this.font = font;
    }

    @Override
    public int getPasterType() {
        return PASTER_TYPE_TEXT;
    }
}
