/*
 * Wraps one search word, which is fixed when the object is built because there is no setter.
 */
package yu.yftz.crhserviceguide.bean;

/**
 * One saved search word.
 */
public class SearchHistoryBean {

    private String keyword;

    /**
     * Stores the word as given, null included.
     */
    public SearchHistoryBean(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
