package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of the user's collections (articles, goods, videos); each row is a ListBean.
 */
public class BookBean {

    private List<ListBean> list;

    public BookBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * deleteFlag is local only: it marks the row as picked for deletion in edit mode.
     */
    public static class ListBean {

        private long id;
        private long resourceId;
        private String title;
        private String coverUrl;  // one URL, or several joined by ","
        private long createTime;  // epoch milliseconds
        private boolean deleteFlag;

        public long getId() {
            return id;
        }

        public long getResourceId() {
            return resourceId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getCreateTime() {
            return createTime;
        }

        public boolean isDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(boolean deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }
}
