// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): a friend of the logged-in account.
package com.netease.nimlib.sdk.friend.model;

public interface Friend {
    String getAccount();

    /** The name the logged-in account gave this friend, or null. */
    String getAlias();
}
