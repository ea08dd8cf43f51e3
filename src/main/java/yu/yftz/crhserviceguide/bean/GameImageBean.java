package yu.yftz.crhserviceguide.bean;

/**
 * One picture or video frame in a game's gallery.
 */
public class GameImageBean {

    private String imgUrl;
    private int state;  // 1: shown at the fixed gallery size

    public String getImgUrl() {
        return imgUrl;
    }

    public int getState() {
        return state;
    }
}
