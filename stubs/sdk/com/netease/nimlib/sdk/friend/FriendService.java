// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the logged-in account's friends and blacklist.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.List;
import java.util.Map;

public interface FriendService {
    /** DIRECT_ADD adds at once; VERIFY_REQUEST only sends the request (the other side can't answer here). */
    InvocationFuture<Void> addFriend(AddFriendData data);

    InvocationFuture<Void> deleteFriend(String account);

    InvocationFuture<Void> addToBlackList(String account);

    boolean isMyFriend(String account);

    List<String> getFriendAccounts();

    Friend getFriendByAccount(String account);

    /** Changes what the logged-in account keeps about a friend (its alias). */
    InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields);
}
