// Stand-in for the NetEase NIM UIKit (not served): what a session screen offers the parts of its message list.
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    /** Sends a message from this session; false if it was not sent. */
    boolean sendMessage(IMMessage message);
}
