// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the user infos of the in-memory cloud; an
// account has one from its creation (the name it was made with), and updates of its own info change it. The robot
// accounts (one, robot1, as the IM console adds them) are kept with the users.
package com.netease.nimlib.memory;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MemoryUsers implements UserService {
    public static final MemoryUsers INSTANCE = new MemoryUsers();

    private final Map<String, EnumMap<UserInfoFieldEnum, Object>> infos = new HashMap<>();

    /** Robot account -> its introduction; its name is kept with the users' infos. */
    private final Map<String, String> robots = new HashMap<>();

    private MemoryUsers() {
        create("robot1", "游聊助手");
        robots.put("robot1", "游聊的机器人账号");
    }

    /** Null when the account is not a robot. */
    public synchronized NimRobotInfo getRobotInfo(String account) {
        return robots.containsKey(account) ? new Info(account, infos.get(account).clone()) : null;
    }

    /** The cloud's account creation, as the app's backend calls it: the account starts with this name. */
    public synchronized void create(String account, String name) {
        infos.put(account, new EnumMap<>(UserInfoFieldEnum.class));
        infos.get(account).put(UserInfoFieldEnum.Name, name);
    }

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        EnumMap<UserInfoFieldEnum, Object> fields = infos.get(account);
        return fields == null ? null : new Info(account, fields.clone());
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> result = new ArrayList<>();
        for (String account : accounts) {
            NimUserInfo info = getUserInfo(account);
            if (info != null) {
                result.add(info);
            }
        }
        return Done.ok(result);
    }

    @Override
    public synchronized InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String me = MemoryCloud.account();
        if (me == null) {
            return Done.failed(1000);
        }
        EnumMap<UserInfoFieldEnum, Object> mine = infos.get(me);
        if (mine == null) {
            mine = new EnumMap<>(UserInfoFieldEnum.class);
            infos.put(me, mine);
        }
        mine.putAll(fields);
        return Done.ok(null);
    }

    private static final class Info implements NimUserInfo, NimRobotInfo {
        private final String account;
        private final EnumMap<UserInfoFieldEnum, Object> fields;

        Info(String account, EnumMap<UserInfoFieldEnum, Object> fields) {
            this.account = account;
            this.fields = fields;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            Object name = fields.get(UserInfoFieldEnum.Name);
            return name == null ? null : name.toString();
        }

        @Override
        public String getAvatar() {
            Object avatar = fields.get(UserInfoFieldEnum.AVATAR);
            return avatar == null ? null : avatar.toString();
        }

        @Override
        public String getIntroduce() {
            return INSTANCE.robots.get(account);
        }
    }
}
