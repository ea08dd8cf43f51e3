/*
 * Holds one page of the books under a tag. Each record has the same four fields as
 * ServiceBooksBean.HotListBean, and the class sets no field, so the getters return the stored
 * values.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of the books under a tag.
 */
public class TagBookBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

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
