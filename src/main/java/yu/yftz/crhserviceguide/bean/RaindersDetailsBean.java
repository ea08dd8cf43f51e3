/*
 * Holds one travel guide article in full: its text and HTML body, its province and city, its link
 * and share addresses, three counters, a saved flag and a state, plus its comments and linked
 * guides. Only collection and state have setters, so the saved flag and the state are the only
 * fields that code outside can change on an existing object. UserListBean keeps each linked
 * guide's id, nickname and avatar.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One travel guide article with its counts, its comments and the guides linked to it.
 */
public class RaindersDetailsBean {

    private String title;
    private String coverUrl;  // one URL, or several joined by ","
    private String summary;
    private String content;  // HTML
    private String province;
    private String city;
    private String linkUrl;
    private String shareUrl;
    private int lookNumber;
    private int recommendNumber;
    private int transpondNumber;  // shares
    private boolean collection;
    private int state;
    /**
     * CommentBean is declared in the same package, and the getter returns this list object itself.
     */
    private List<CommentBean> articleCommentList;
    private List<UserListBean> userList;

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getContent() {
        return content;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getLookNumber() {
        return lookNumber;
    }

    public int getRecommendNumber() {
        return recommendNumber;
    }

    public int getTranspondNumber() {
        return transpondNumber;
    }

    public boolean isCollection() {
        return collection;
    }

    /**
     * Changes only this object's flag; the counters and all other fields keep their stored values.
     */
    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<CommentBean> getArticleCommentList() {
        return articleCommentList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * One guide linked to the article, holding only an id, a nickname and an avatar.
     */
    public static class UserListBean {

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
