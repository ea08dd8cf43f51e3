/*
 * Wraps a list of read-only comment rows; unlike the comment rows on the guide page, each row here
 * can carry attached images.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * All comments on a guide.
 */
public class GuiderAllCommentBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String nickname;
        private String avatar;
        private String comment;
        private int starts;  // stars given
        private long createTime;  // epoch milliseconds
        /**
         * Nothing initializes this list, so it may be null; check it before iterating.
         */
        private List<String> images;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public int getStarts() {
            return starts;
        }

        public long getCreateTime() {
            return createTime;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
