/*
 * Holds every comment on one product: the commenter's name and avatar, the text, the star count
 * and the creation time. The class writes no field, so a list that was never set reads as null.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * All comments on a product.
 */
public class ProduceAllcommentBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String username;
        private String userAvatar;
        private String commentText;
        /**
         * An int, so only whole stars can be held.
         */
        private int startNum;  // stars given
        private long createTime;  // epoch milliseconds

        public String getUsername() {
            return username;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getCommentText() {
            return commentText;
        }

        public int getStartNum() {
            return startNum;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
