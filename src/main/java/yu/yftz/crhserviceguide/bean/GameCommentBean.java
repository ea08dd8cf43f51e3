package yu.yftz.crhserviceguide.bean;

/**
 * One comment on a game or on goods.
 */
public class GameCommentBean {

    private String username;
    private String userAvatar;
    private String commentText;
    private double graded;  // stars given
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

    public double getGraded() {
        return graded;
    }

    public long getCreateTime() {
        return createTime;
    }
}
