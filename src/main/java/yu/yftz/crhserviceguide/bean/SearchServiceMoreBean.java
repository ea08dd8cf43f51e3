/*
 * Holds one page of guide services found by a search. Each record has the same shape as
 * SearchResultBean.TGuideListBean plus a tags string. The class writes no field, so the getters
 * return the values as stored, with null for an unset list.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of guide services found by a search.
 */
public class SearchServiceMoreBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A guide service, with the same fields as GuideDetailsBean.GuideServicesBean.
     */
    public static class ListBean {

        private long id;
        private long userId;  // the guide
        private String title;
        private String image;
        private String introduction;
        private String remark;
        /**
         * The one field this record adds over SearchResultBean.TGuideListBean. It is kept as a
         * single string, and nothing splits it here.
         */
        private String tags;
        /**
         * Held as a double.
         */
        private double price;
        /**
         * Together with maxTime, gives the length of the service; for example, minTime 1 and
         * maxTime 3 mean one to three days.
         */
        private int minTime;  // days
        private int maxTime;  // days
        private long createTime;  // epoch milliseconds
        private boolean deleteFlag;

        public long getId() {
            return id;
        }

        public long getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getRemark() {
            return remark;
        }

        public String getTags() {
            return tags;
        }

        public double getPrice() {
            return price;
        }

        public int getMinTime() {
            return minTime;
        }

        public int getMaxTime() {
            return maxTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public boolean isDeleteFlag() {
            return deleteFlag;
        }
    }
}
