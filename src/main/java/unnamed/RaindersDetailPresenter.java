/*
 * Backs a raider detail screen through RaidersDetailsContract. It loads the details and sends
 * collect and share-count requests, each composed with RxUtil.rxSchedulerHelper and registered
 * with addSubscription. The details request carries the user id only when the stored login flag is
 * set. The two other requests reach the view only through its showLoading and hideLoading calls.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;

public class RaindersDetailPresenter extends BasePresenter<RaidersDetailsContract.View2> implements RaidersDetailsContract.Presenter{

    private RetrofitHelper retrofitHelper;

    public RaindersDetailPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper = retrofitHelper;
    }

    public void loadRaindersDetails(long raiderId) {
        Map<String,Object> map = new HashMap<>();
        // As in the book details request, a guest sends an empty map with no userId key.
        if (SpHelper.getInstance().getBoolean("loging_tag", false)) {
            map.put("userId", AppSession.userId);
        }
        addSubscription(retrofitHelper.loadRaindersDetails(raiderId, map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object o) {
                        showRaindersDetails((RaindersDetailsBean) o);
                    }

                    public void showRaindersDetails(RaindersDetailsBean detailsBean) {
                        view.showDetails(detailsBean);
                    }
                })
        );
    }

    /**
     * The collect body has exactly four keys. title and coverUrl are put even when null, since
     * HashMap accepts null values.
     */
    public void collectResource(int type, long resourceId, String title, String coverUrl) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("resourceId", resourceId);
        param.put("title", title);
        param.put("coverUrl", coverUrl);

        addSubscription(retrofitHelper.collect(param)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object o) {
                        // The reply is cast to String and then ignored.
                        onCollectSuccess((String) o);
                    }
                    public void onCollectSuccess(String o) {
                        view.showLoading();
                    }
                })
        );
    }

    public void loadShareNumber(long raiderId) {
        addSubscription(retrofitHelper.shareNumber(raiderId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object o) {
                        // The share-count reply is cast to String and dropped; its value never
                        // reaches the view.
                        onCollectSuccess((String) o);
                    }
                    public void onCollectSuccess(String o) {
                        view.hideLoading();
                    }
                })
        );
    }
}
