/*
 * Holds three message counters as ints: a total, a comment count and a notify count. Each counter
 * has a plain getter and setter.
 */
package yu.yftz.crhserviceguide.bean;

public class MessageCountBean {

    /**
     * all : 3
     * commentCount : 1
     * notifyCount : 2
     */

    private int all;
    /**
     * all is not computed from the two counts here. In the sample it happens to equal 1 + 2 = 3,
     * but it is stored exactly as received.
     */
    private int commentCount;
    private int notifyCount;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getNotifyCount() {
        return notifyCount;
    }

    public void setNotifyCount(int notifyCount) {
        this.notifyCount = notifyCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
