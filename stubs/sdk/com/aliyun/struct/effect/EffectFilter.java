// Stand-in for the Aliyun short-video SDK's filter effect (not served): a filter is a folder; its
// name is the folder's name (null for no filter).
package com.aliyun.struct.effect;

import java.io.File;

public class EffectFilter extends EffectBean {
    public EffectFilter(String path) {
        setPath(path);
    }

    public String getName() {
        return getPath() == null ? null : new File(getPath()).getName();
    }
}
