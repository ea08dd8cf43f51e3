package yu.yftz.crhserviceguide.bean;

/**
 * One video in a list of videos.
 */
public class MoreVideoListBean {

    private long userId;
    private String videoid;  // the video id on the video service
    private String title;
    private String coverurl;
    private String videoTime;

    public long getUserId() {
        return userId;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getVideoTime() {
        return videoTime;
    }
}
