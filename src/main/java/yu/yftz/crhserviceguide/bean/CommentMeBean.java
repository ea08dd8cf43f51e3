package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of the comments made on the user's videos.
 */
public class CommentMeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private long videoId;
        private String title;  // title of the commented video
        private String username;
        private String userAvatar;
        private String commentText;
        private long createTime;  // epoch milliseconds
        private int praiseNum;
        /**
         * Read state, 2 meaning read; the getter is named isState but returns the int.
         */
        private int state;

        public long getId() {
            return id;
        }

        public long getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getCommentText() {
            return commentText;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int isState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
