// Stand-in for the NetEase NIM UIKit (not served): the drag-to-clear unread badge's manager. No badge
// is dragged here (the kit's session list is not part of the stand-in), so it holds nothing to release.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {
    private static final DropManager INSTANCE = new DropManager();

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void destroy() {
    }
}
