// Stand-in for the Aliyun short-video SDK's saved paster (not served): plain fields, in the
// 640-unit base coordinates the app converts to and from.
package com.aliyun.svideo.sdk.external.struct;

import java.util.List;

public class PasterDescriptor {
    public int type;
    public String uri;
    public String name;
    public float x;
    public float y;
    public float width;
    public float height;
    public float rotation;
    public boolean mirror;
    public float mXRatio;
    public float mYRatio;
    public float mWidthRatio;
    public float mHeightRatio;
    public long start;
    public long end;
    public long duration;
    public int kernelFrame;
    public List<Integer> frameArry;
    public List<Long> timeArry;
    public String text;
    public String font;
    public String textBmpPath;
    public int preTextColor;
    public int textColor;
    public int preTextStrokeColor;
    public int textStrokeColor;
    public float textWidth;
    public float textHeight;
    public long preTextBegin;
    public long preTextEnd;
    public float textRotation;
    public float textOffsetX;
    public float textOffsetY;
}
