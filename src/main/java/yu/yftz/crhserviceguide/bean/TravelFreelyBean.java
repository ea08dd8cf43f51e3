/*
 * Wraps one page of products in list; each ListBean holds an id, a name, a cover image address,
 * comma-joined tags, a BigDecimal price and a sale count, all read-only.
 */
package yu.yftz.crhserviceguide.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of free-travel products.
 */
public class TravelFreelyBean {

    /**
     * Null until filled, so a reader must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private long id;
        private String productName;
        private String coverUrl;
        private String tags;  // joined by ","
        private BigDecimal price;
        private int saleNum;

        public long getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        /**
         * Returns the joined string as it is, and splitting is left to the caller: "a,b" splits on
         * "," into two tags, while an empty string splits into one empty tag.
         */
        public String getTags() {
            return tags;
        }

        public BigDecimal getPrice() {
            return price;
        }

        public int getSaleNum() {
            return saleNum;
        }
    }
}
