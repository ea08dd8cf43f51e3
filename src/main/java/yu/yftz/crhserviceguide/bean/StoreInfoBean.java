package yu.yftz.crhserviceguide.bean;

/**
 * One item of the store home list; type 0 or 1 are goods, with a video when videoId is set.
 */
public class StoreInfoBean {

    private String id;
    private int type;
    private String name;
    private String synopsis;
    private String coverUrl;  // one URL, or several joined by ","
    private String videoId;
    private long createTime;  // epoch milliseconds
    private int readNum;
    private int commentNum;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
