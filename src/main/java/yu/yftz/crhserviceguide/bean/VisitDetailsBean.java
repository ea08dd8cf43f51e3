/*
 * Holds everything a video page reads: the record and author ids with the author's name and
 * avatar, the video service id, text fields, a shooting address, HTML content, three counters, a
 * flag and a list of FreelyTravelDetailsBean products. Every member has only a getter, so nothing
 * here can change after it is read.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One video with its author, its counts and its linked products.
 */
public class VisitDetailsBean {

    private long id;
    private long userId;
    private String userName;
    private String userAvatar;
    private String videoid;  // the video id on the video service
    private String title;
    private String description;
    private String coverurl;
    private String shotaddress;
    private String videoContent;  // HTML
    /**
     * Plain int counters, shown as they were read; nothing here increments them.
     */
    private int playCount;
    private int praiseNum;
    private int shareNum;
    private boolean collectioncFlag;
    /**
     * Null when absent, so a page with no linked products must handle null as well as an empty
     * list.
     */
    private List<FreelyTravelDetailsBean> rProductExLists;

    public long getId() {
        return id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getShotaddress() {
        return shotaddress;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public boolean isCollectioncFlag() {
        return collectioncFlag;
    }

    /**
     * The getter name keeps the field's lower-case r, giving getrProductExLists; it returns the
     * list itself, not a copy.
     */
    public List<FreelyTravelDetailsBean> getrProductExLists() {
        return rProductExLists;
    }
}
