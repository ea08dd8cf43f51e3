/*
 * Holds the results of one search, split into five lists: videos, articles, guide cards, products
 * and guide services. Each list has its own record type nested here. None of the classes writes a
 * field, so every getter returns the value as stored, with null for a list or string that was
 * never set. Guide cards and guide services have different shapes: a card describes the guide,
 * while a service describes one offer with a price and a range of days.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * The results of a search, one list per kind.
 */
public class SearchResultBean {

    private List<VideoListBean> videoList;
    private List<ArticleListBean> articleList;
    private List<GuideCardVoListBean> guideCardVoList;
    private List<ProductListBean> productList;
    private List<TGuideListBean> tGuideList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public List<GuideCardVoListBean> getGuideCardVoList() {
        return guideCardVoList;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public List<TGuideListBean> getTGuideList() {
        return tGuideList;
    }

    /**
     * One video hit. id is the record's own id, while videoid is the id on the video service, so
     * the two cannot be used in place of each other.
     */
    public static class VideoListBean {

        private long id;
        /**
         * The video's owner, read together with uploadClassType to tell whether that owner is a
         * guide.
         */
        private long userId;
        private int uploadClassType;  // 1: uploaded by a guide
        private String videoid;  // the video id on the video service
        private String title;
        private String coverurl;
        private String videoTime;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        /**
         * Returns the raw code. Only 1 has a stated meaning here, so the caller decides what any
         * other value means.
         */
        public int getUploadClassType() {
            return uploadClassType;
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

    /**
     * One article hit, carrying only an id, a title and a cover, fewer fields than a full article
     * record.
     */
    public static class ArticleListBean {

        private long id;
        private String title;
        private String coverUrl;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }

    /**
     * One guide card hit. image is a separate picture from the avatar.
     */
    public static class GuideCardVoListBean {

        private long id;
        private String nickname;
        private String avatar;
        private String image;
        private String city;
        private float serviceStart;  // rating, in stars
        private int serviceCount;  // trips served

        public long getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getImage() {
            return image;
        }

        public String getCity() {
            return city;
        }

        public float getServiceStart() {
            return serviceStart;
        }

        public int getServiceCount() {
            return serviceCount;
        }
    }

    /**
     * One product hit. tags is a single string, and nothing splits it here.
     */
    public static class ProductListBean {

        private long id;
        private String productName;
        private String coverUrl;
        private String tags;

        public long getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getTags() {
            return tags;
        }
    }

    /**
     * A guide service, with the same fields as GuideDetailsBean.GuideServicesBean.
     */
    public static class TGuideListBean {

        private long id;
        private long userId;  // the guide
        private String title;
        private String image;
        private String introduction;
        private String remark;
        private double price;
        /**
         * Together with maxTime, gives a range of days; for example, 2 and 5 mean a service of two
         * to five days.
         */
        private int minTime;  // days
        private int maxTime;  // days
        private long createTime;  // epoch milliseconds
        /**
         * A flag only; this class does not drop records that have it set.
         */
        private boolean deleteFlag;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getRemark() {
            return remark;
        }

        public double getPrice() {
            return price;
        }

        public int getMinTime() {
            return minTime;
        }

        public int getMaxTime() {
            return maxTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public boolean isDeleteFlag() {
            return deleteFlag;
        }
    }
}
