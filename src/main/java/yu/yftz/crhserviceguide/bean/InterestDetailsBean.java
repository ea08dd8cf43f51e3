/*
 * Groups an interest tag's content into three independent read-only lists of videos, articles and
 * guides, each read through its own getter. The article and guide entries are nested types defined
 * here, while video entries use MoreVideoListBean, the same type that InterestMoreVideoBean pages
 * through.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * An interest tag's page: its videos, articles and guides.
 */
public class InterestDetailsBean {

    /**
     * Any of the three lists may be null when never filled, so check each one on its own.
     */
    private List<MoreVideoListBean> videoList;
    private List<ArticleListBean> articleList;
    private List<UserListBean> userList;

    public List<MoreVideoListBean> getVideoList() {
        return videoList;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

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
     * Has the same fields, in name and type, as CustomTravelBean.ListBean, but the two are
     * separate types, so code written for one does not accept the other.
     */
    public static class UserListBean {

        private long id;
        private String nickname;
        private String avatar;
        private String cover;
        private String province;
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

        public String getCover() {
            return cover;
        }

        public String getProvince() {
            return province;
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
}
