package unnamed;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.struct.effect.EffectPaster;

/**
 * A restored paster on the editor: the effect, the composer that draws it, and whether it was
 * restored from a saved project.
 */
class PasterItem implements AliyunPasterController {
    final EffectPaster paster;
    final ComposeEditor.Composer composer;
    final boolean restored;

    PasterItem(EffectPaster paster, ComposeEditor.Composer composer, boolean restored) {
        this.paster = paster;
        this.composer = composer;
        this.restored = restored;
    }
}
