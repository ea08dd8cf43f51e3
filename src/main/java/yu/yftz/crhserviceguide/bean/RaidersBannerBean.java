/*
 * Holds the travel guide banner as a list of article records, each with an id, a title, a cover
 * image and a province. The class sets none of these, so the getters return the stored values or
 * null.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * The articles shown in the travel guide banner.
 */
public class RaidersBannerBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private String title;
        private String coverUrl;
        private String province;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getProvince() {
            return province;
        }
    }
}
