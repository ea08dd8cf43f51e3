// Stand-in for the NetEase IM SDK (not served; its cloud can't be had): the profile of a robot account.
package com.netease.nimlib.sdk.robot.model;

public interface NimRobotInfo {
    String getAccount();

    String getName();

    String getAvatar();

    String getIntroduce();
}
