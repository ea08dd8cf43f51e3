/*
 * Serves both games and store goods with one set of fields, so some fields change meaning with the
 * kind, as the notes on url and state show. Summary values such as graded and the five star counts
 * sit beside the full imgList and commentList. collection is the one value with a setter, letting
 * a screen change the collection flag on this object without building a new one.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * A game, or goods of the store, as listed and as shown on its own page.
 */
public class GameInfoBean {

    private String id;
    private String name;
    private String icon;
    /**
     * Split on "," to get each URL; a string without a comma yields a one-element result.
     */
    private String coverUrl;  // one URL, or several joined by ","
    private String synopsis;
    private String content;  // HTML
    private String url;  // web page or package to open; for goods, the shop page
    private String shareUrl;
    private String developers;
    private String size;
    private String sort;
    private String language;
    private String demand;
    private int state;  // goods: the shop that sells them
    private double price;
    private double graded;  // average stars
    private String commentNum;
    /**
     * Per-star counts are stored apart from graded; nothing here derives one from the other, so
     * they can disagree.
     */
    private int oneStars;
    private int twoStars;
    private int threeStars;
    private int fourStars;
    private int fiveStars;
    private boolean collection;
    private List<GameImageBean> imgList;
    private List<GameCommentBean> commentList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDevelopers() {
        return developers;
    }

    public String getSize() {
        return size;
    }

    public String getSort() {
        return sort;
    }

    public String getLanguage() {
        return language;
    }

    public String getDemand() {
        return demand;
    }

    public int getState() {
        return state;
    }

    public double getPrice() {
        return price;
    }

    public double getGraded() {
        return graded;
    }

    /**
     * commentNum is a String, not a number, so parse it before doing any arithmetic with it.
     */
    public String getCommentNum() {
        return commentNum;
    }

    public int getOneStars() {
        return oneStars;
    }

    public int getTwoStars() {
        return twoStars;
    }

    public int getThreeStars() {
        return threeStars;
    }

    public int getFourStars() {
        return fourStars;
    }

    public int getFiveStars() {
        return fiveStars;
    }

    public boolean isCollection() {
        return collection;
    }

    /**
     * The only setter; it changes just this object and sends nothing anywhere.
     */
    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public List<GameImageBean> getImgList() {
        return imgList;
    }

    public List<GameCommentBean> getCommentList() {
        return commentList;
    }
}
