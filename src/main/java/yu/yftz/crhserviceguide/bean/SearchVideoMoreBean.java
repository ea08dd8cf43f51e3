package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of videos found by a search.
 */
public class SearchVideoMoreBean {

    private List<MoreVideoListBean> list;

    public List<MoreVideoListBean> getList() {
        return list;
    }
}
