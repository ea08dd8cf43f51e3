/*
 * Wraps one page of feed entries in list; each ListBean carries the video and author fields a feed
 * card shows, with like and share counts and two flags. followFlag is the only field with a
 * setter, so a card can flip it in place after a follow or unfollow without reloading the page.
 * Every other field keeps the value it was read with.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of the video feed.
 */
public class VisitListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private long userId;
        private String userName;
        private String userAvatar;
        private String videoid;  // the video id on the video service
        private String title;
        private String coverurl;
        /**
         * A string whose format is not checked here.
         */
        private String videoTime;
        private int praiseNum;
        private int shareNum;
        /**
         * Has no setter, so a collect action cannot be recorded on this object.
         */
        private boolean collectioncFlag;
        private boolean followFlag;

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

        public String getCoverurl() {
            return coverurl;
        }

        public String getVideoTime() {
            return videoTime;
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

        public boolean isFollowFlag() {
            return followFlag;
        }

        /**
         * Several entries can share one userId, so setting the flag on one entry leaves the other
         * entries by the same author unchanged; a page that wants them to agree must update each
         * one.
         */
        public void setFollowFlag(boolean followFlag) {
            this.followFlag = followFlag;
        }
    }
}
