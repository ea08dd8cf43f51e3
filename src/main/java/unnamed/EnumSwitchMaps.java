/*
 * Lookup tables that turn the ordinal of a ProcessMode or EffectType constant into a small case
 * number (1, 2, ...) for switch statements; constants not listed stay at 0.
 */
package unnamed;

import com.aliyun.editor.EffectType;

class EnumSwitchMaps {
    static final int[] $SwitchMap$unnamed$ProcessMode = new int[ProcessMode.values().length];
    static final int[] $SwitchMap$com$aliyun$editor$EffectType;

    static {
        // Each entry is set in its own try, so if a constant is absent from the enum at run time,
        // NoSuchFieldError is swallowed and only that entry stays 0.
        try {
            $SwitchMap$unnamed$ProcessMode[ProcessMode.PROCESS_MODE_PLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ProcessMode[ProcessMode.PROCESS_MODE_COMPOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$aliyun$editor$EffectType = new int[EffectType.values().length];
        try {
            $SwitchMap$com$aliyun$editor$EffectType[EffectType.EFFECT_TYPE_MV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$aliyun$editor$EffectType[EffectType.EFFECT_TYPE_MIX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$aliyun$editor$EffectType[EffectType.EFFECT_TYPE_TIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$aliyun$editor$EffectType[EffectType.EFFECT_TYPE_MV_AUDIO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
