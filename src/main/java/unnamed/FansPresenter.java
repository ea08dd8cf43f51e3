/*
 * Fetches a user's fans in pages of 20 and hands each page to the view. loadFans always asks for
 * page 1 and ends in showFans, while loadFansPage asks for the given page and ends in
 * showMoreFans, so callers start with loadFans and then step the page number themselves. Both send
 * the session token, read from SpHelper under "token" with an empty default.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.HisFansBean;

public class FansPresenter extends BasePresenter<FansContract.View2> implements FansContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public FansPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadFans(long uid) {
        Map<String,Object> params = new HashMap<>();
        // A uid of 0 or below leaves "id" out of the request; uid 42 sends id=42.
        if (uid > 0){
            params.put("id",uid);
        }
        params.put("size",20);
        params.put("page",1);

        addSubscription(retrofitHelper
                .getFansList(SpHelper.getInstance().getString("token", ""),params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onFansLoaded((HisFansBean)object);
                    }

                    public void onFansLoaded(HisFansBean bean) {
                        view.showFans(bean.getList());
                    }
                }));
    }

    /**
     * The caller owns the page counter; nothing here records which page was fetched last.
     */
    public void loadFansPage(int page,long uid) {
        Map<String,Object> params = new HashMap<>();
        if (uid > 0){
            params.put("id",uid);
        }
        params.put("size",20);
        params.put("page",page);

        addSubscription(retrofitHelper
                .getFansList(SpHelper.getInstance().getString("token", ""),params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onFansPageLoaded((HisFansBean)object);
                    }

                    public void onFansPageLoaded(HisFansBean bean) {
                        view.showMoreFans(bean.getList());
                    }
                }));
    }
}
