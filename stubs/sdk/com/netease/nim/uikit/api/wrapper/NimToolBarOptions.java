// Stand-in for the NetEase NIM UIKit (not served): tool bar options with the kit's defaults: a back arrow
// that closes the screen.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

public class NimToolBarOptions extends ToolBarOptions {
    public NimToolBarOptions() {
        navigateId = android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material;
    }
}
