package unnamed;

import com.aliyun.qupai.editor.AliyunPasterController;
import com.aliyun.struct.effect.EffectCaption;
import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.struct.effect.EffectText;
import com.aliyun.svideo.sdk.external.struct.PasterDescriptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of the editor's pasters, used by {@link PasterStateHandler} to save and restore them: the
 * coordinate converter, the composer that draws them, the listener told about restored pasters,
 * and the descriptors of pasters restored before the view had a size (placed once it has one).
 */
class PasterHost {

    /** Told which pasters were restored, as controllers the editor can show. */
    interface OnPasterRestoredListener {
        void onPasterRestored(List<AliyunPasterController> controllers);
    }

    final PasterScaleConverter converter = new PasterScaleConverter();
    final ComposeEditor.Composer controller;
    OnPasterRestoredListener listener;
    final Map<EffectPaster, PasterDescriptor> pasterMap = new HashMap<>();
    final Map<EffectText, PasterDescriptor> textMap = new HashMap<>();
    final Map<EffectCaption, PasterDescriptor> captionMap = new HashMap<>();

    PasterHost(ComposeEditor.Composer controller) {
        this.controller = controller;
    }
}
