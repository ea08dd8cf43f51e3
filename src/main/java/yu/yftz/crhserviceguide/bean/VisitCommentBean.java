package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of a video's comments, with the total count.
 */
public class VisitCommentBean {

    private int total;
    private List<CommentBean> list;

    public int getTotal() {
        return total;
    }

    public List<CommentBean> getList() {
        return list;
    }
}
