/*
 * Loads the points-mall item list page by page and the header banner from a dictionary lookup,
 * sending each result to the IntegralView as fetched. Both requests are registered through
 * addSubscription.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.IntegralBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class IntegralPresenter extends BasePresenter<IntegralContract.IntegralView>
        implements IntegralContract.IntegralPresenterApi{

    private RetrofitHelper retrofitHelper;

    public IntegralPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadIntegralList(int page){
        // The page number goes straight to getIntegralList, and the response is cast to a list of
        // IntegralBean.
        addSubscription(retrofitHelper.getIntegralList(page)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber(view) {
            @Override
            public void handleResult(Object result) {
                handleIntegralList((ArrayList<IntegralBean>) result);
            }

            public void handleIntegralList(ArrayList<IntegralBean> beanList){
                view.showIntegralList(beanList);
            }

        }));
    }

    public void loadBanner(){
        Map<String,Object> map=new HashMap<>();
        // The banner is looked up by its dictionary label, and the stored "token" preference is
        // sent with it, or the preference default when no token is stored.
        map.put("dicLabel", "crh-score-header-banner");
        addSubscription(retrofitHelper.getDic(SpHelper.getInstance().getString("token",""), map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber(view) {
            @Override
            public void handleResult(Object result) {
                // The result is cast to a list of TagsBean without any check, so the reply must
                // have that shape.
                handleBanner((ArrayList<TagsBean>) result);
            }

            public void handleBanner(ArrayList<TagsBean> beanList){
                view.showBanner(beanList);
            }

        }));
    }


}
