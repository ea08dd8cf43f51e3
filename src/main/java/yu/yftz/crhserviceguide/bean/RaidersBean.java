/*
 * Holds one page of travel guide articles, each with text, an HTML body and three counters. The
 * class itself writes no field, so the getters return the stored values.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of travel guide articles.
 */
public class RaidersBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private String title;
        private String coverUrl;  // one URL, or several joined by ","
        private String summary;
        private String content;  // HTML
        /**
         * The counts of views, comments and saves. As int fields, each reads 0 when no value was
         * stored.
         */
        private int lookNumber;
        private int commentNumber;
        private int collectionNumber;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns the raw cover string. Nothing splits it here, so a caller that wants single
         * images must split it on commas.
         */
        public String getCoverUrl() {
            return coverUrl;
        }

        public String getSummary() {
            return summary;
        }

        public String getContent() {
            return content;
        }

        public int getLookNumber() {
            return lookNumber;
        }

        public int getCommentNumber() {
            return commentNumber;
        }

        public int getCollectionNumber() {
            return collectionNumber;
        }
    }
}
