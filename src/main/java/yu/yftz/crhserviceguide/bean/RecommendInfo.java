package yu.yftz.crhserviceguide.bean;

import java.math.BigDecimal;

/**
 * One recommended item of the store page; type tells what it is ("video", "market", "game",
 * "product", "article", "advertisement").
 */
public class RecommendInfo {

    private String id;
    private String type;
    private String title;
    private String content;
    private String coverUrl;  // one URL, or several joined by ","
    private String icon;
    private String videoId;
    private int readNum;
    private int comNum;
    private BigDecimal price;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getIcon() {
        return icon;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getReadNum() {
        return readNum;
    }

    public int getComNum() {
        return comNum;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
