package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of a user's fans, or of the users they follow.
 */
public class HisFansBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long userId;  // the fan
        private long followId;  // the followed user
        private String nickname;
        private String avatar;

        public long getUserId() {
            return userId;
        }

        public long getFollowId() {
            return followId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
