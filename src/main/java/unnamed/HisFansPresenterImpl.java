/*
 * Loads follow lists through RetrofitHelper.getfollowList with the saved token and a page map, and
 * passes the entry list to the HisFansView. loadFans fetches page 1 for showFans and loadMoreFans
 * fetches a given page for showMoreFans, both at 20 entries per page.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.HisFansBean;

public class HisFansPresenterImpl extends BasePresenter<HisFansContract.HisFansView>
        implements HisFansContract.HisFansPresenter {

    private RetrofitHelper retrofitHelper;
    public HisFansPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }
    public void loadFans(long hisUserId) {

        Map<String,Object> map = new HashMap<>();
        // Only a positive id is sent. Zero or a negative value leaves the id out, so the request
        // carries only the token and paging.
        if (hisUserId > 0) {
            map.put("id",hisUserId);
        }
        map.put("size",20);
        map.put("page",1);

        // A missing token is sent as the empty string; the request is not skipped.
        addSubscription(retrofitHelper.getfollowList(SpHelper.getInstance().getString("token", ""),map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<HisFansBean>(view) {
                    @Override
                    public void handleResult(HisFansBean hisFansBean) {
                        view.showFans(hisFansBean.getList());
                    }
                }));
    }
    /**
     * Size stays 20 as in loadFans, so page 2 starts at the 21st entry after the first load.
     */
    public void loadMoreFans(int page, long hisUserId) {

        Map<String,Object> map = new HashMap<>();
        if (hisUserId > 0) {
            map.put("id",hisUserId);
        }
        map.put("size",20);
        map.put("page",page);

        addSubscription(retrofitHelper.getfollowList(SpHelper.getInstance().getString("token", ""),map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<HisFansBean>(view) {
                    @Override
                    public void handleResult(HisFansBean hisFansBean) {
                        view.showMoreFans(hisFansBean.getList());
                    }
                }));

    }


}
