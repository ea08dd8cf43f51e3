// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): each account's friends and blacklist, in
// memory. A VERIFY_REQUEST is sent but nobody can accept it here, so it adds no friend. Changes go to
// the listener that the UIKit stand-in sets (it plays the SDK's friend-change notifications).
package com.netease.nimlib.memory;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MemoryFriends implements FriendService {
    public static final MemoryFriends INSTANCE = new MemoryFriends();

    public interface Listener {
        void onChanged(List<String> addedOrUpdated, List<String> deleted, List<String> blacklisted);
    }

    public static Listener listener;

    private final Map<String, Set<String>> friends = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    /** owner account -> friend account -> alias. */
    private final Map<String, Map<String, String>> aliases = new HashMap<>();

    private MemoryFriends() {
    }

    private static Set<String> of(Map<String, Set<String>> map) {
        String me = MemoryCloud.account();
        Set<String> set = map.get(me);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(me, set);
        }
        return set;
    }

    private static void changed(List<String> added, List<String> deleted, List<String> blacklisted) {
        if (listener != null) {
            listener.onChanged(added, deleted, blacklisted);
        }
    }

    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (MemoryCloud.account() == null) {
            return Done.failed(1000);
        }
        if (TextUtils.isEmpty(data.getAccount())) {
            return Done.failed(414);
        }
        if (data.getVerifyType() == VerifyType.DIRECT_ADD) {
            of(friends).add(data.getAccount());
            changed(Collections.singletonList(data.getAccount()), Collections.<String>emptyList(), Collections.<String>emptyList());
        }
        return Done.ok(null);
    }

    @Override
    public InvocationFuture<Void> deleteFriend(String account) {
        if (MemoryCloud.account() == null) {
            return Done.failed(1000);
        }
        if (of(friends).remove(account)) {
            changed(Collections.<String>emptyList(), Collections.singletonList(account), Collections.<String>emptyList());
        }
        return Done.ok(null);
    }

    @Override
    public InvocationFuture<Void> addToBlackList(String account) {
        if (MemoryCloud.account() == null) {
            return Done.failed(1000);
        }
        if (of(blacklists).add(account)) {
            changed(Collections.<String>emptyList(), Collections.<String>emptyList(), Collections.singletonList(account));
        }
        return Done.ok(null);
    }

    @Override
    public boolean isMyFriend(String account) {
        return MemoryCloud.account() != null && of(friends).contains(account);
    }

    @Override
    public List<String> getFriendAccounts() {
        return MemoryCloud.account() == null ? new ArrayList<String>() : new ArrayList<>(of(friends));
    }

    @Override
    public Friend getFriendByAccount(String account) {
        if (!isMyFriend(account)) {
            return null;
        }
        return new Friend() {
            @Override
            public String getAccount() {
                return account;
            }

            @Override
            public String getAlias() {
                Map<String, String> mine = aliases.get(MemoryCloud.account());
                return mine == null ? null : mine.get(account);
            }
        };
    }

    @Override
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, Object> fields) {
        if (MemoryCloud.account() == null) {
            return Done.failed(1000);
        }
        if (!isMyFriend(account)) {
            return Done.failed(404);
        }
        if (fields.containsKey(FriendFieldEnum.ALIAS)) {
            Map<String, String> mine = aliases.get(MemoryCloud.account());
            if (mine == null) {
                mine = new HashMap<>();
                aliases.put(MemoryCloud.account(), mine);
            }
            Object alias = fields.get(FriendFieldEnum.ALIAS);
            mine.put(account, alias == null ? null : alias.toString());
        }
        changed(Collections.singletonList(account), Collections.<String>emptyList(), Collections.<String>emptyList());
        return Done.ok(null);
    }
}
