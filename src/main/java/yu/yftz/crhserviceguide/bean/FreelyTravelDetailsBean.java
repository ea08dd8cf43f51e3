/*
 * Carries the details of one free-travel product in read-only form. The top-level fields describe
 * the product itself, while two nested types hold its tag names and its comments, each reached
 * only through its list getter. No field has a setter, so a product page reads these values but
 * never edits them.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * Details of one free-travel product: covers, tags, rich text and its latest comments.
 */
public class FreelyTravelDetailsBean {

    private long id;
    private String productName;
    private double price;
    private int saleNum;
    private int longtime;  // length of the trip in days
    private String richText;  // HTML
    private List<String> coverList;
    private List<ListBean> list;  // tags
    private List<CommentListBean> commentList;

    public long getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public double getPrice() {
        return price;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getLongtime() {
        return longtime;
    }

    public String getRichText() {
        return richText;
    }

    public List<String> getCoverList() {
        return coverList;
    }

    /**
     * Despite the generic name, this returns the tag entries, not comments; the comments come from
     * getCommentList.
     */
    public List<ListBean> getList() {
        return list;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    /**
     * A tag holds only its name, so each entry maps to exactly one displayed tag text.
     */
    public static class ListBean {

        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }

    /**
     * Each comment row carries its own user name and avatar, so showing a comment needs no
     * separate user lookup.
     */
    public static class CommentListBean {

        private String username;
        private String userAvatar;
        private String commentText;
        private int startNum;  // stars given
        private long createTime;  // epoch milliseconds

        public String getUsername() {
            return username;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getCommentText() {
            return commentText;
        }

        public int getStartNum() {
            return startNum;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
