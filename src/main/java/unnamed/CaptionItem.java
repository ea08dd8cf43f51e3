package unnamed;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.struct.effect.EffectCaption;

/**
 * A restored caption on the editor: the effect, the composer that draws it, and whether it was
 * restored from a saved project.
 */
class CaptionItem implements AliyunPasterController {
    final EffectCaption caption;
    final ComposeEditor.Composer composer;
    final boolean restored;

    CaptionItem(EffectCaption caption, ComposeEditor.Composer composer, boolean restored) {
        this.caption = caption;
        this.composer = composer;
        this.restored = restored;
    }
}
