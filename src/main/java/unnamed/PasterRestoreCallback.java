/*
 * Converts editor overlays to and from saved descriptors when a project is restored or saved. On
 * resume, each descriptor is dispatched on its type (0, 1 or 2) into a plain paster, a text
 * subtitle or a caption. Each one is filled in by a shared PasterScaleConverter and added to the
 * owner's composer, and descriptors of any other type are skipped. On save, every paster is
 * converted back into a descriptor in list order. Both directions share one converter, and only
 * resume sets its view size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.qupai.editor.OnPasterResumeAndSave;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;
import com.aliyun.svideo.sdk.external.struct.PasterDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PasterRestoreCallback implements OnPasterResumeAndSave {
    /**
     * Supplies the view dimensions read at resume time and the composer that restored effects are
     * added to.
     */
    final ComposeEditor owner;
    PasterScaleConverter converter;

    PasterRestoreCallback(ComposeEditor editor) {
        this.owner = editor;
        converter = new PasterScaleConverter();
    }

    @Override
    public void onPasterResume(List<PasterDescriptor> origins) {
        // Set before the loop, so every descriptor in this pass is converted against the editor's
        // current view size.
        converter.setViewSize(owner.viewWidth, owner.viewHeight);
        for (PasterDescriptor desc : origins) {
            if (desc.type == 0) {
                EffectPaster paster = new EffectPaster(desc.uri);
                converter.applyDescriptorToPaster(paster, desc, true);
                Log.d("COMPOSE", "restore after rotation : " + paster.rotation + " width : " + paster.width + " height : " + paster.height
                        + "x : " + paster.x + " y : " + paster.y + " mirror : " + paster.mirror + " name : " + paster.name);
                owner.composer.addEffectPaster(paster);
            } else if (desc.type == 1) {
                Bitmap bmp = null;
                EffectText text = new EffectText(desc.font);
                converter.applyDescriptorToPaster(text, desc, true);
                converter.applyDescriptorToText(text, desc);

                Log.d("COMPOSE", "restore after rotation : " + text.rotation + " width : " + text.width + " height : " + text.height
                        + "x : " + text.x + " y : " + text.y + " mirror : " + text.mirror + " name : " + text.name);
                // A saved text bitmap is reused only if its path is non-empty, the file exists and
                // decoding succeeds; decodeFile returns null otherwise, which leads to the
                // generator branch.
                String path = text.textBmpPath;
                if (!TextUtils.isEmpty(path)) {
                    if (new File(path).exists()) {
                        bmp = BitmapFactory.decodeFile(path);
                    }
                }

                // No saved text bitmap could be loaded, so let a generator draw it
                if (bmp == null) {
                    // The spec's width and height come from the paster's width and height, while
                    // its max size comes from textWidth and textHeight.
                    TextSpec spec = new TextSpec();
                    spec.text = text.text;
                    spec.path = text.font;
                    spec.width = text.width;
                    spec.height = text.height;
                    spec.maxWidth = text.textWidth;
                    spec.maxHeight = text.textHeight;
                    spec.textSize = text.textColor;
                    spec.spacing = text.textStrokeColor;
                    spec.alignment = text.textAlignment;
                    text.needSaveBmp = false;

                    TextBitmapGenerator drawer = new TextBitmapGenerator();
                    drawer.setParams(spec);
                    // The generator is handed to addSubtitle together with its spec instead of a
                    // ready bitmap.
                    owner.composer.addSubtitle(drawer, text);
                } else {
                    text.needSaveBmp = false;
                    // The decoded bitmap goes straight to addSubtitle, so no generator is created
                    // for this entry.
                    owner.composer.addSubtitle(bmp, text);
                }
            } else if (desc.type == 2) {
                EffectCaption caption = new EffectCaption(desc.uri);
                // A caption gets paster, text and caption fields copied in that order, with one
                // converter call per layer.
                converter.applyDescriptorToPaster(caption, desc, true);
                converter.applyDescriptorToText(caption, desc);
                converter.applyDescriptorToCaption(caption, desc);

                Log.d("COMPOSE", "restore after rotation : " + caption.rotation + " width : " + caption.width + " height : " + caption.height
                        + "x : " + caption.x + " y : " + caption.y + " mirror : " + caption.mirror + " name : " + caption.name);
                Bitmap bmp = null;
                String path = caption.textBmpPath;
                if (!TextUtils.isEmpty(path)) {
                    if (new File(path).exists()) {
                        bmp = BitmapFactory.decodeFile(path);
                    }
                }
                if (bmp == null) {
                    TextSpec spec = new TextSpec();
                    spec.text = caption.text;
                    spec.path = caption.font;
                    // Unlike the text branch, both the size and the max size of the spec come from
                    // textWidth and textHeight.
                    spec.width = caption.textWidth;
                    spec.height = caption.textHeight;
                    spec.maxWidth = caption.textWidth;
                    spec.maxHeight = caption.textHeight;
                    spec.textSize = caption.textColor;
                    spec.spacing = caption.textStrokeColor;
                    spec.alignment = caption.textAlignment;
                    caption.needSaveBmp = false;
                    TextBitmapGenerator drawer = new TextBitmapGenerator();
                    drawer.setParams(spec);
                    owner.composer.addCaptionPaster(drawer, caption);
                } else {
                    caption.needSaveBmp = false;
                    owner.composer.addCaptionPaster(bmp, caption);
                }
            }
        }
    }

    @Override
    public List<PasterDescriptor> onPasterSave(List<EffectPaster> posters) {
        // An empty input yields an empty list, and output order matches input order.
        List<PasterDescriptor> descs = new ArrayList<>();
        PasterDescriptor desc;
        // Save does not call setViewSize; it relies on whatever the shared converter was last
        // given.
        for (EffectPaster paster : posters) {
            desc = new PasterDescriptor();
            Log.d("COMPOSE", "save before rotation : " + paster.rotation + " width : " + paster.width + " height : " + paster.height
                    + "x : " + paster.x + " y : " + paster.y + " mirror : " + paster.mirror + " name : " + paster.name);
            converter.convertPasterToDescriptor(paster, desc);
            // The type is assigned after conversion, so getPasterType decides it regardless of
            // what the converter may have written.
            desc.type = paster.getPasterType();
            Log.d("COMPOSE", "save after rotation : " + desc.rotation + " width : " + desc.width + " height : " + desc.height
                    + "x : " + desc.x + " y : " + desc.y + " mirror : " + desc.mirror + " name : " + desc.name);

            descs.add(desc);
        }
        return descs;
    }


}
