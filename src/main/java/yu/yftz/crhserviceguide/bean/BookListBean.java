/*
 * Wraps a list of shelf rows, each a nested ListBean holding ids, name, author and cover. getList
 * returns the stored list itself, which is null if it was never filled.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * The books on the user's shelf.
 */
public class BookListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested, so rows can exist without an enclosing BookListBean instance.
     */
    public static class ListBean {

        private long id;
        private long bookId;
        private String bookName;
        private String author;
        private String bookCover;

        public long getId() {
            return id;
        }

        public long getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getBookCover() {
            return bookCover;
        }
    }
}
