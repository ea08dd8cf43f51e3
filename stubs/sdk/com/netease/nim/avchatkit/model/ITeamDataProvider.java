// Stand-in for NetEase AVChatKit (not served; audio/video calls need its cloud): where the kit gets team member names.
package com.netease.nim.avchatkit.model;

public interface ITeamDataProvider {
    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
