package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One module of the guide video page ("热门", "达人", "特色游") with its videos.
 */
public class GuideListBean {

    private String name;
    private List<ModuleVideoListBean> moduleVideoList;

    public String getName() {
        return name;
    }

    public List<ModuleVideoListBean> getModuleVideoList() {
        return moduleVideoList;
    }

    /**
     * name and first are set locally: the module name, and whether the video opens its module's
     * section in the merged list.
     */
    public static class ModuleVideoListBean {

        private long videoId;
        private String alivideoid;  // the video id on the video service
        private String title;
        private String description;
        private String coverurl;
        private String shotaddress;
        private String videoTime;
        private String name;
        private boolean first;

        public long getVideoId() {
            return videoId;
        }

        public String getAlivideoid() {
            return alivideoid;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCoverurl() {
            return coverurl;
        }

        public String getShotaddress() {
            return shotaddress;
        }

        public String getVideoTime() {
            return videoTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isFirst() {
            return first;
        }

        public void setFirst(boolean first) {
            this.first = first;
        }
    }
}
