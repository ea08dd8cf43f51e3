// Stand-in for the Aliyun short-video SDK's paster save/restore hook (not served).
package com.aliyun.qupai.editor;

import com.aliyun.struct.effect.EffectPaster;
import com.aliyun.svideo.sdk.external.struct.PasterDescriptor;

import java.util.List;

public interface OnPasterResumeAndSave {
    void onPasterResume(List<PasterDescriptor> descriptors);

    List<PasterDescriptor> onPasterSave(List<EffectPaster> pasters);
}
