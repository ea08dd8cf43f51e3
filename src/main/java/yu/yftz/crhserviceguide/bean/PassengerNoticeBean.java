package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * The passenger notices, in three lists of the same item kind.
 */
public class PassengerNoticeBean {

    private List<ImgListBean> travelList;
    private List<ImgListBean> safetyList;
    private List<ImgListBean> imgList;

    public List<ImgListBean> getTravelList() {
        return travelList;
    }

    public List<ImgListBean> getSafetyList() {
        return safetyList;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    /**
     * top is local only: the item opens a run of items of its type.
     */
    public static class ImgListBean {

        private int type;
        private String title;
        private String coverUrl;
        private String commentText;  // HTML of the notice
        private boolean top;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCommentText() {
            return commentText;
        }

        public boolean isTop() {
            return top;
        }

        public void setTop(boolean top) {
            this.top = top;
        }
    }
}
