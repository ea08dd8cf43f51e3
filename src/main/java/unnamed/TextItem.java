package unnamed;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.struct.effect.EffectText;

/**
 * A restored text on the editor: the effect, the composer that draws it, and whether it was
 * restored from a saved project.
 */
class TextItem implements AliyunPasterController {
    final EffectText text;
    final ComposeEditor.Composer composer;
    final boolean restored;

    TextItem(EffectText text, ComposeEditor.Composer composer, boolean restored) {
        this.text = text;
        this.composer = composer;
        this.restored = restored;
    }
}
