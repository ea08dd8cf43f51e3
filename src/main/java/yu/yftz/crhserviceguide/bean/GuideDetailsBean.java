/*
 * Bundles everything a guide's page needs into four parts read by getters: the guide's profile,
 * the services offered, a comments wrapper and a short list of other guides. Only
 * GuideServicesBean has setters, so it is the one part other code can fill field by field; its
 * createTime and deleteFlag can be set but have no getters. The other nested types are read-only.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * Everything shown on a guide's page: the guide, the guide's services, comments and other guides.
 */
public class GuideDetailsBean {

    private GuideInfoBean guideInfo;
    private List<GuideServicesBean> guideServices;
    /**
     * A wrapper object whose own list holds the rows, so a page must null-check both the wrapper
     * and its list.
     */
    private CommentsBean comments;
    private List<MoreGuidesBean> moreGuides;

    public GuideInfoBean getGuideInfo() {
        return guideInfo;
    }

    public List<GuideServicesBean> getGuideServices() {
        return guideServices;
    }

    public CommentsBean getComments() {
        return comments;
    }

    public List<MoreGuidesBean> getMoreGuides() {
        return moreGuides;
    }

    /**
     * Read-only view of the guide; every field keeps its Java default (0, false or null) when
     * never filled, and photos may be null.
     */
    public static class GuideInfoBean {

        private long id;
        private String nickname;
        private String city;
        private String introduction;
        private List<String> photos;
        private float serviceStart;  // rating, in stars
        private int serviceCount;  // trips served
        private boolean serviceState;  // the guide takes orders

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCity() {
            return city;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<String> getPhotos() {
            return photos;
        }

        public float getServiceStart() {
            return serviceStart;
        }

        public int getServiceCount() {
            return serviceCount;
        }

        public boolean isServiceState() {
            return serviceState;
        }
    }

    /**
     * One service a guide offers. The search pages also copy a search result into one before
     * booking.
     */
    public static class GuideServicesBean {

        private long id;
        private long userId;  // the guide
        private String title;
        private String image;
        private String introduction;
        private String remark;
        /**
         * tags has a getter but no setter, so a service built by hand keeps tags null.
         */
        private String tags;
        private double price;
        /**
         * Together with maxTime this gives the allowed range; no code here checks minTime <=
         * maxTime or that either is positive.
         */
        private int minTime;  // days
        private int maxTime;  // days
        /**
         * Write-only: it can be set when copying a result in, but no getter exposes it.
         */
        private long createTime;
        /**
         * Write-only like createTime; no getter reads it back, so setting it changes nothing this
         * class shows.
         */
        private boolean deleteFlag;

        public long getId() {
            return id;
        }

        /**
         * Plain assignment with no check, so an id of 0 is accepted as is.
         */
        public void setId(long id) {
            this.id = id;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTags() {
            return tags;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getMinTime() {
            return minTime;
        }

        public void setMinTime(int minTime) {
            this.minTime = minTime;
        }

        public int getMaxTime() {
            return maxTime;
        }

        public void setMaxTime(int maxTime) {
            this.maxTime = maxTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDeleteFlag(boolean deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }

    /**
     * Wraps the comment rows in their own object; its ListBean has the same fields as
     * GuiderAllCommentBean.ListBean except the images list.
     */
    public static class CommentsBean {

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
        }
    }

    /**
     * Only id, nickname and avatar, a much smaller view of a guide than GuideInfoBean.
     */
    public static class MoreGuidesBean {

        private long id;
        private String nickname;
        private String avatar;

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
