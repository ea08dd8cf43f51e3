/*
 * Holds the reading area's home page in two lists. The banner entries have only an id and a cover,
 * while the hot books also carry a name and an author. The class sets no field, so a list that was
 * never set reads as null.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * The reading area's home page: banner books and hot books.
 */
public class ServiceBooksBean {

    private List<TopListBean> topList;
    private List<HotListBean> hotList;

    public List<TopListBean> getTopList() {
        return topList;
    }

    public List<HotListBean> getHotList() {
        return hotList;
    }

    /**
     * A banner entry has no title or author, only the picture and the id.
     */
    public static class TopListBean {

        private long id;
        private String coverUrl;

        public long getId() {
            return id;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }

    public static class HotListBean {

        private long id;
        private String bookName;
        private String author;
        private String coverUrl;

        public long getId() {
            return id;
        }

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
