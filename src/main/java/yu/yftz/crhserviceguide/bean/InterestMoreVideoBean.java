package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One page of an interest tag's videos.
 */
public class InterestMoreVideoBean {

    private List<MoreVideoListBean> list;

    public List<MoreVideoListBean> getList() {
        return list;
    }
}
