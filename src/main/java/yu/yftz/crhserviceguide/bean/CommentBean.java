package yu.yftz.crhserviceguide.bean;

/**
 * One comment on an article or a video. The screens also build one locally for a comment the user
 * has just sent.
 */
public class CommentBean {

    private long id;
    private String username;
    private String userAvatar;
    private String commentText;
    private Long createTime;  // epoch milliseconds
    private int praiseNum;
    private boolean stateZan;  // the user has praised this comment

    public CommentBean() {
    }

    public long getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public boolean getStateZan() {
        return stateZan;
    }

    public void setStateZan(boolean stateZan) {
        this.stateZan = stateZan;
    }
}
