/*
 * Restores saved pasters, texts and captions from descriptors and turns live pasters back into
 * descriptors, acting as the editor controller's resume and save callback. Both directions go
 * through the host's converter, so the host's view size decides whether positions are mapped. On
 * resume, each descriptor is rebuilt as an effect of its type, wrapped in an item view and
 * registered with the host controller, and the whole item list is passed to the host listener at
 * the end. On save, each paster becomes a base-unit descriptor tagged with its type.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.qupai.editor.OnPasterResumeAndSave;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;
import com.aliyun.svideo.sdk.external.struct.PasterDescriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Handles paster restore and save.
 * Manages save/resume via {@link OnPasterResumeAndSave} interface.
 */
class PasterStateHandler implements OnPasterResumeAndSave {

    /**
     * Supplies the converter, controller, per-type maps and listener that both callbacks use.
     */
    final PasterHost host;

    PasterStateHandler(PasterHost host) {
        this.host = host;
    }

    @Override
    public void onPasterResume(List<PasterDescriptor> pasterList) {
        // Gets one item per restored descriptor in input order; descriptors whose type is not 0, 1
        // or 2 are skipped and produce no item.
        List<AliyunPasterController> viewList = new ArrayList<>();

        for (PasterDescriptor desc : pasterList) {
            if (desc.type == 0) {
                EffectPaster paster = new EffectPaster(desc.uri);
                // Apply scaled transform fields
                host.converter.applyDescriptorToPaster(paster, desc, true);
                Log.d("COMPOSE", "restore after rotation : " + paster.rotation + " width : " + paster.width +
                        " height : " + paster.height + "x : " + paster.x + " y : " + paster.y +
                        " mirror : " + paster.mirror + " name : " + paster.name);

                viewList.add(new PasterItem(paster, host.controller, true));
                // With an unknown view size the position was not mapped above, so the paster is
                // kept with its descriptor in the host's pasterMap.
                if (!host.converter.isSizeValid()) {
                    host.pasterMap.put(paster, desc);
                }
                host.controller.addEffectPaster(paster);
            } else if (desc.type == 1) {
                // Text effects are built from the font field, while stickers and captions are
                // built from the uri.
                EffectText text = new EffectText(desc.font);
                host.converter.applyDescriptorToPaster(text, desc, true);
                host.converter.applyDescriptorToText(text, desc);
                Log.d("COMPOSE", "restore after rotation : " + text.rotation + " width : " + text.width +
                        " height : " + text.height + "x : " + text.x + " y : " + text.y +
                        " mirror : " + text.mirror + " name : " + text.name);

                viewList.add(new TextItem(text, host.controller, true));
                // Reuse the saved text bitmap if it still exists
                Bitmap textBitmap = null;
                String bmpPath = text.textBmpPath;
                // A stored bitmap is reused only when the path is non-empty and the file exists;
                // if decoding still yields null, the image is generated below instead.
                if (!TextUtils.isEmpty(bmpPath) && new File(bmpPath).exists()) {
                    textBitmap = BitmapFactory.decodeFile(bmpPath);
                }
                if (textBitmap == null) {
                    // spec.width and height take the paster size here, while the max bounds take
                    // the scaled text box size.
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
                    // needSaveBmp is cleared on both paths before the subtitle is added.
                    text.needSaveBmp = false;
                    TextBitmapGenerator generator = new TextBitmapGenerator();
                    generator.setParams(spec);
                    host.controller.addSubtitle(generator, text);
                } else {
                    text.needSaveBmp = false;
                    host.controller.addSubtitle(textBitmap, text);
                }
                // Same rule as for stickers, keyed in textMap.
                if (!host.converter.isSizeValid()) {
                    host.textMap.put(text, desc);
                }
            } else if (desc.type == 2) {
                // Transform, text and caption fields are applied in that order;
                // applyDescriptorToCaption rewrites textWidth and textHeight with the same scaled
                // values applyDescriptorToText set.
                EffectCaption caption = new EffectCaption(desc.uri);
                host.converter.applyDescriptorToPaster(caption, desc, true);
                host.converter.applyDescriptorToText(caption, desc);
                host.converter.applyDescriptorToCaption(caption, desc);
                Log.d("COMPOSE", "restore after rotation : " + caption.rotation + " width : " + caption.width +
                        " height : " + caption.height + "x : " + caption.x + " y : " + caption.y +
                        " mirror : " + caption.mirror + " name : " + caption.name);

                viewList.add(new CaptionItem(caption, host.controller, true));
                // Reuse the saved caption bitmap if it still exists
                Bitmap captionBitmap = null;
                String bmpPath = caption.textBmpPath;
                if (!TextUtils.isEmpty(bmpPath) && new File(bmpPath).exists()) {
                    captionBitmap = BitmapFactory.decodeFile(bmpPath);
                }
                if (captionBitmap == null) {
                    TextSpec spec = new TextSpec();
                    spec.text = caption.text;
                    spec.path = caption.font;
                    // Unlike the text branch, the spec's width and height come from the caption's
                    // text box, not the paster size.
                    spec.width = caption.textWidth;
                    spec.height = caption.textHeight;
                    spec.maxWidth = caption.textWidth;
                    spec.maxHeight = caption.textHeight;
                    spec.textSize = caption.textColor;
                    spec.spacing = caption.textStrokeColor;
                    spec.alignment = caption.textAlignment;
                    caption.needSaveBmp = false;
                    TextBitmapGenerator generator = new TextBitmapGenerator();
                    generator.setParams(spec);
                    host.controller.addCaptionPaster(generator, caption);
                } else {
                    caption.needSaveBmp = false;
                    host.controller.addCaptionPaster(captionBitmap, caption);
                }
                if (!host.converter.isSizeValid()) {
                    host.captionMap.put(caption, desc);
                }
            }
        }

        // The listener is optional; without one the effects stay added to the controller but the
        // item list is dropped.
        if (host.listener != null) {
            host.listener.onPasterRestored(viewList);
        }
    }

    @Override
    public List<PasterDescriptor> onPasterSave(List<EffectPaster> list) {
        // One descriptor per paster, in the same order as the input list.
        List<PasterDescriptor> descList = new ArrayList<>();
        for (EffectPaster paster : list) {
            PasterDescriptor descriptor = new PasterDescriptor();
            Log.e("SAVE", "save before rotation : " + paster.rotation + " width : " + paster.width +
                    " height : " + paster.height + "x : " + paster.x + " y : " + paster.y +
                    " mirror : " + paster.mirror + " name : " + paster.name);
            // Scale view coordinates to base-size coordinates
            host.converter.convertPasterToDescriptor(paster, descriptor);
            // Set after conversion from getPasterType, the same value onPasterResume branches on.
            descriptor.type = paster.getPasterType();
            Log.e("SAVE", "save after rotation : " + descriptor.rotation + " width : " + descriptor.width +
                    " height : " + descriptor.height + "x : " + descriptor.x + " y : " + descriptor.y +
                    " mirror : " + descriptor.mirror + " name : " + descriptor.name);
            descList.add(descriptor);
        }
        return descList;
    }
}
