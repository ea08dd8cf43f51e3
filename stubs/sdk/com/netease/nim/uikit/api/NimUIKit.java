// Stand-in for the NetEase NIM UIKit (not served): its entry point, over the in-memory NIM SDK stand-in.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.contact.ContactProvider;
import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.api.model.robot.RobotInfoProvider;
import com.netease.nim.uikit.api.model.user.IUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.memory.MemoryFriends;
import com.netease.nimlib.memory.MemoryUsers;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.uinfo.UserService;

public class NimUIKit {
    private static String account;
    private static LocationProvider locationProvider;
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();

    private static final IUserInfoProvider userInfoProvider =
            acc -> NIMClient.getService(UserService.class).getUserInfo(acc);

    private static final ContactProvider contactProvider = acc -> {
        Friend friend = NIMClient.getService(FriendService.class).getFriendByAccount(acc);
        return friend == null ? null : friend.getAlias();
    };

    private static final RobotInfoProvider robotInfoProvider = acc -> MemoryUsers.INSTANCE.getRobotInfo(acc);

    /**
     * The context is ignored in this stub, unlike the kit's init, which keeps it and uses it to
     * set up the kit.
     */
    public static void init(Context c) {
        // The friend service's changes reach the contact observers, as the SDK's friend notifications do.
        MemoryFriends.listener = contactChangedObservable;
    }

    public static void setLocationProvider(LocationProvider provider) {
        locationProvider = provider;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    /** Clears what the kit holds for the logged-in account. */
    public static void logout() {
        account = null;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static ContactProvider getContactProvider() {
        return contactProvider;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return robotInfoProvider;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    /** Messages whose attachment is of this class are shown by that view holder. */
    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach,
                                                 Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(attach, viewHolder);
    }
}
