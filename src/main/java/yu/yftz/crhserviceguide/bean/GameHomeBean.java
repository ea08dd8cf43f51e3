/*
 * Groups four lists of GameInfoBean into one object: banner, hot, new and recommended. Each setter
 * stores the list reference as given, and each getter returns that reference, with no copying or
 * null checks.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

public class GameHomeBean {

    /**
     * All four fields start as null and stay null until their setter runs.
     */
    private List<GameInfoBean> bannerList;
    private List<GameInfoBean> hotList;
    private List<GameInfoBean> newList;
    private List<GameInfoBean> recommendList;


    public List<GameInfoBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<GameInfoBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<GameInfoBean> getHotList() {
        return hotList;
    }

    public void setHotList(List<GameInfoBean> hotList) {
        this.hotList = hotList;
    }

    public List<GameInfoBean> getNewList() {
        return newList;
    }

    public void setNewList(List<GameInfoBean> newList) {
        this.newList = newList;
    }

    public List<GameInfoBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<GameInfoBean> recommendList) {
        this.recommendList = recommendList;
    }
}
