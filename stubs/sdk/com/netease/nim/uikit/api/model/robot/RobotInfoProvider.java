// Stand-in for the NetEase NIM UIKit (not served): where the kit gets robot profiles.
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

public interface RobotInfoProvider {
    /** Null when the account is not a robot. */
    NimRobotInfo getRobotByAccount(String account);
}
