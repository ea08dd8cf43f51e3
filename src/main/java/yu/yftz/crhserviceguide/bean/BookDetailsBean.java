package yu.yftz.crhserviceguide.bean;

import java.math.BigDecimal;

/**
 * Details of one book in the reading area.
 */
public class BookDetailsBean {

    private String bookName;
    private String author;
    private String coverUrl;
    private String bookUrl;
    private String summary;
    private BigDecimal price;
    private BigDecimal discount;
    private boolean pay;  // the user has bought the book
    private boolean myBookrackFlag;  // the book is on the user's shelf

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public String getSummary() {
        return summary;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public boolean isPay() {
        return pay;
    }

    public boolean isMyBookrackFlag() {
        return myBookrackFlag;
    }
}
