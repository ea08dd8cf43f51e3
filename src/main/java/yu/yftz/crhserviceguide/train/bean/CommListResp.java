package yu.yftz.crhserviceguide.train.bean;

import java.util.List;

/**
 * One page of a paged list: the rows of this page, the total row count and the number of the last
 * page.
 */
public class CommListResp<T> {

    private List<T> list;
    private int total;
    private int lastPage;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getLastPage() {
        return lastPage;
    }
}
