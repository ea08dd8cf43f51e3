// Stand-in for the NetEase NIM UIKit (not served): a fragment shown as one tab of a pager; the pager
// tells it when it becomes current, is left, or its tab is tapped.
package com.netease.nim.uikit.common.fragment;

import android.support.v4.app.Fragment;

public class TabFragment extends Fragment {

    public interface State {
        boolean isCurrent(TabFragment fragment);
    }

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    public boolean isCurrent() {
        return state != null && state.isCurrent(this);
    }

    public void onCurrent() {
    }

    public void onLeave() {
    }

    public void onCurrentScrolled() {
    }

    public void onCurrentTabClicked() {
    }

    public void onCurrentTabDoubleTap() {
    }
}
