/*
 * Maps sticker, text and caption effects between on-screen view pixels and a square 640-unit
 * descriptor space, so descriptor values do not depend on the view size. setViewSize must run
 * first, because it fixes the view width, height and shorter side that every scaling step reads.
 * Sizes are scaled by the shorter side alone, while positions are scaled per axis by the view
 * width or height. convertPasterToDescriptor goes from view to descriptor. The three apply methods
 * go back: applyDescriptorToPaster restores transform and timing, and the text and caption methods
 * layer type-specific fields on top.
 */
package unnamed;

import android.util.Log;

import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;
import com.aliyun.svideo.sdk.external.struct.PasterDescriptor;

/**
 * Converts between EffectPaster and PasterDescriptor,
 * scaling between the view size and a 640-unit base coordinate system.
 */
public class PasterScaleConverter {

    // Base size of the descriptor coordinate system
    private static int baseSize = 640;
    // Reference value for scaling: the shorter side of the view
    private int minSide;
    // View dimensions
    private int viewWidth = 0;
    private int viewHeight = 0;

    /**
     * Sizes scale by minSide only, so a 1080x1920 view and a 1920x1080 view give the same size
     * factor; zero or negative sides are accepted here and later make isSizeValid false.
     */
    public void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        minSide = Math.min(w, h);
    }

    /**
     * Convert EffectPaster to PasterDescriptor.
     * Scales from view coordinates to base-size coordinates.
     */
    public void convertPasterToDescriptor(EffectPaster paster, PasterDescriptor descriptor) {
        // Guards the divisions below; on failure the descriptor is left untouched and the caller
        // gets nothing but the log line.
        if (minSide == 0 || viewWidth == 0 || viewHeight == 0) {
            Log.e("AliYunLog", "Please set valid ConvertWidthAndHeight");
            return;
        }
        // Scale from min-side to base size
        float factor = (float) baseSize / (float) minSide;
        descriptor.width = paster.width * factor;
        descriptor.height = paster.height * factor;
        // Positions are normalized to the base size per view dimension
        descriptor.x = (float) paster.x / viewWidth * baseSize;
        descriptor.y = (float) paster.y / viewHeight * baseSize;
        descriptor.mXRatio = paster.getXRatio();
        descriptor.mYRatio = paster.getYRatio();
        descriptor.mWidthRatio = paster.getWidthRatio();
        descriptor.mHeightRatio = paster.getHeightRatio();
        // Copy non-scaled fields
        descriptor.start = paster.start;
        descriptor.end = paster.end;
        descriptor.duration = paster.duration;
        descriptor.rotation = paster.rotation;
        descriptor.kernelFrame = paster.kernelFrame;
        descriptor.frameArry = paster.frameArry;
        descriptor.timeArry = paster.timeArry;
        descriptor.name = paster.name;
        descriptor.uri = paster.getPath();
        descriptor.mirror = paster.mirror;
        // Text/Caption specific fields
        if (paster.getPasterType() == 1) {
            EffectText effectText = (EffectText) paster;
            descriptor.text = effectText.text;
            descriptor.preTextColor = effectText.dTextColor;
            descriptor.textColor = effectText.textColor;
            descriptor.preTextStrokeColor = effectText.dTextStrokeColor;
            descriptor.textStrokeColor = effectText.textStrokeColor;
            descriptor.font = effectText.font;
            descriptor.textBmpPath = effectText.textBmpPath;
            // Text box size uses the same shorter-side factor as the paster size, so the two stay
            // proportional.
            descriptor.textWidth = effectText.textWidth * factor;
            descriptor.textHeight = effectText.textHeight * factor;
        }
        if (paster.getPasterType() == 2) {
            EffectCaption effectCaption = (EffectCaption) paster;
            descriptor.text = effectCaption.text;
            descriptor.preTextColor = effectCaption.dTextColor;
            descriptor.textColor = effectCaption.textColor;
            descriptor.preTextStrokeColor = effectCaption.dTextStrokeColor;
            descriptor.textStrokeColor = effectCaption.textStrokeColor;
            descriptor.preTextBegin = effectCaption.preBegin;
            descriptor.preTextEnd = effectCaption.preEnd;
            descriptor.textRotation = effectCaption.textRotation;
            descriptor.font = effectCaption.font;
            descriptor.textBmpPath = effectCaption.textBmpPath;
            descriptor.textWidth = effectCaption.textWidth * factor;
            descriptor.textHeight = effectCaption.textHeight * factor;
            // The caption text centre is scaled like a size by the single factor, not per axis
            // like x and y.
            descriptor.textOffsetX = effectCaption.textCenterX * factor;
            descriptor.textOffsetY = effectCaption.textCenterY * factor;
        }
    }

    /**
     * Apply descriptor scaling to a paster's transform fields.
     *
     * @param skipCenterOffset if true, skip center-point offset compensation
     */
    public void applyDescriptorToPaster(EffectPaster paster, PasterDescriptor descriptor, boolean skipCenterOffset) {
        // Keeps the base-unit size before the paster fields are overwritten; these floats also
        // feed the compensation terms below.
        float sdkPasterWidth = descriptor.width;
        float sdkPasterHeight = descriptor.height;
        // Scale from base to min-side
        float scaleFactor = (float) minSide / (float) baseSize;
        paster.width = (int) (sdkPasterWidth * scaleFactor);
        paster.height = (int) (sdkPasterHeight * scaleFactor);
        // Coordinate compensation (center point offset)
        if (isSizeValid()) {
            float centerXOffset = 0;
            float centerYOffset = 0;
            // With skipCenterOffset true both offsets stay 0 and x, y are a plain per-axis
            // mapping, e.g. descriptor.x 320 in a 1080-wide view gives 540.
            if (!skipCenterOffset) {
                float sdkCenterX = descriptor.x * scaleFactor;
                float sdkCenterY = descriptor.y * scaleFactor;
                // Only the longer axis gets a correction term, and a square view gets none; the
                // term grows with the descriptor position's distance from the base centre 320, so
                // a centred paster is unchanged.
                if (viewWidth > viewHeight) {
                    // Skips the term when the paster spans the whole base size, since the divisor
                    // would then be zero.
                    if (baseSize - sdkPasterWidth != 0.0f) {
                        // paster.width * viewWidth / viewHeight is integer arithmetic and
                        // truncates before the float cast.
                        sdkCenterX += ((float) (paster.width * viewWidth / viewHeight) - (float) paster.width)
                                / 2.0f * ((float) descriptor.x - (float) (baseSize / 2))
                                / ((float) (baseSize - sdkPasterWidth) / 2.0f);
                    }
                } else if (viewHeight > viewWidth) {
                    if (baseSize - sdkPasterHeight != 0.0f) {
                        sdkCenterY += ((float) (paster.height * viewHeight / viewWidth) - (float) paster.height)
                                / 2.0f * ((float) descriptor.y - (float) (baseSize / 2))
                                / ((float) (baseSize - sdkPasterHeight) / 2.0f);
                    }
                }
                // Trace for a 1080x1920 view with descriptor x=y=320 and height 320: paster.height
                // 540, sdkCenterY 540, correction (960-540)/2*(320-320)/160 = 0, so centerYOffset
                // = 960-540 = 420 and y = 320/640*1920-420 = 540. viewWidth / 2 is integer
                // division.
                centerXOffset = viewWidth / 2 - sdkCenterX;
                centerYOffset = viewHeight / 2 - sdkCenterY;
            }
            paster.x = (int) (descriptor.x / (float) baseSize * viewWidth - centerXOffset);
            paster.y = (int) (descriptor.y / (float) baseSize * viewHeight - centerYOffset);
        }
        // Ratios, timing, frame data, name and rotation are copied without scaling, whatever the
        // view size.
        paster.setXRatio(descriptor.mXRatio);
        paster.setYRatio(descriptor.mYRatio);
        paster.setWidthRatio(descriptor.mWidthRatio);
        paster.setHeightRatio(descriptor.mHeightRatio);
        paster.start = descriptor.start;
        paster.end = descriptor.end;
        paster.duration = descriptor.duration;
        paster.kernelFrame = descriptor.kernelFrame;
        paster.frameArry = descriptor.frameArry;
        paster.timeArry = descriptor.timeArry;
        paster.name = descriptor.name;
        paster.rotation = descriptor.rotation;
    }

    /**
     * Apply descriptor text/style fields to an EffectText (scaled).
     */
    public void applyDescriptorToText(EffectText effectText, PasterDescriptor descriptor) {
        // Colours, font and bitmap path are copied unchanged; only the text box size is rescaled
        // below.
        effectText.text = descriptor.text;
        effectText.dTextColor = descriptor.preTextColor;
        effectText.textColor = descriptor.textColor;
        effectText.dTextStrokeColor = descriptor.preTextStrokeColor;
        effectText.textStrokeColor = descriptor.textStrokeColor;
        effectText.font = descriptor.font;
        effectText.textBmpPath = descriptor.textBmpPath;
        // Scale text dimensions back from base to min-side
        effectText.textWidth = (int) (descriptor.textWidth / (float) baseSize * minSide);
        effectText.textHeight = (int) (descriptor.textHeight / (float) baseSize * minSide);
    }

    /**
     * Apply descriptor caption-specific fields to an EffectCaption (scaled).
     */
    public void applyDescriptorToCaption(EffectCaption effectCaption, PasterDescriptor descriptor) {
        // Reads the base-unit values once; size and centre are then scaled by the same minSide/640
        // factor used for paster sizes.
        float sdkTextWidth = descriptor.textWidth;
        float sdkTextHeight = descriptor.textHeight;
        float sdkTextOffsetX = descriptor.textOffsetX;
        float sdkTextOffsetY = descriptor.textOffsetY;
        // Restore caption time range
        effectCaption.preBegin = descriptor.preTextBegin;
        effectCaption.preEnd = descriptor.preTextEnd;
        effectCaption.textRotation = descriptor.textRotation;
        // Scale text size and center back from base to min-side
        effectCaption.textWidth = (int) (sdkTextWidth / (float) baseSize * minSide);
        effectCaption.textHeight = (int) (sdkTextHeight / (float) baseSize * minSide);
        // Centre example: an offset of 64 units with minSide 1080 gives 64/640*1080 = 108 pixels.
        effectCaption.textCenterX = (int) (sdkTextOffsetX / (float) baseSize * minSide);
        effectCaption.textCenterY = (int) (sdkTextOffsetY / (float) baseSize * minSide);
    }

    /**
     * minSide needs no separate check because it always equals one of the two sides.
     */
    public boolean isSizeValid() {
        return viewWidth > 0 && viewHeight > 0;
    }
}
