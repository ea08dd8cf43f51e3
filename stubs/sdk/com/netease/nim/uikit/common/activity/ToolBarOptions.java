// Stand-in for the NetEase NIM UIKit (not served): what UI.setToolBar puts on a tool bar.
package com.netease.nim.uikit.common.activity;

public class ToolBarOptions {
    /** The title's string resource, 0 for none. */
    public int titleId;
    /** The back arrow's drawable, 0 for none. */
    public int navigateId;
}
