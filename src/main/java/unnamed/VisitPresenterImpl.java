/*
 * Loads pages of visit entries and follows or unfollows a user through RetrofitHelper, passing
 * results to the VisitView. Each request is scheduled by RxUtil.rxSchedulerHelper, tracked with
 * addSubscription and unwrapped by a CommonSubscriber bound to the view. Page 1 replaces the shown
 * list and later pages append to it. The follow calls report a fixed followed or not-followed
 * state once a result is handled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.VisitListBean;

public class VisitPresenterImpl extends BasePresenter<VisitContract.VisitView>
        implements VisitContract.VisitPresenter {

    private RetrofitHelper retrofitHelper;

    public VisitPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadVisitList(int page) {

        // The token comes from preferences, with an empty string when none is stored;
        // AppSession.logout also writes an empty token.
        String token = SpHelper.getInstance().getString("token", "");

        // Requests pages of 10 entries.
        addSubscription(retrofitHelper.getVisitData(token, page, 10)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object model) {
                        onVisitListLoaded((VisitListBean) model);
                    }

                    public void onVisitListLoaded(VisitListBean bean) {
                        // The entries are copied into an ArrayList<Object> to match the view's
                        // signature; getList must be non-null here.
                        ArrayList<Object> objects = new ArrayList<>();
                        for (int i = 0; i < bean.getList().size(); i++) {

                            objects.add(bean.getList().get(i));
                        }
                        // Page 1 replaces the list; every other value, such as 2 or 0, appends to
                        // it.
                        if (page == 1) {
                            view.showVisitList(objects);
                        } else {
                            view.appendVisitList(objects);
                        }
                    }
                }));
    }

    public void addFollow(Long followId) {

        Map<String, Long> map = new HashMap<>();
        map.put("followId", followId);

        addSubscription(retrofitHelper.addFollow(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object model) {
                        onAddFollowResult((String) model);
                    }

                    public void onAddFollowResult(String content) {
                        // The response text is ignored; any handled result is shown as followed.
                        view.showFollowState(true);
                    }
                }));
    }

    public void removeFollow(Long followId) {

        Map<String, Long> map = new HashMap<>();
        map.put("followId", followId);

        addSubscription(retrofitHelper.removeFollow(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object model) {
                        onRemoveFollowResult((String) model);
                    }

                    public void onRemoveFollowResult(String content) {
                        // Likewise, any handled result is shown as not followed.
                        view.showFollowState(false);
                    }
                }));
    }
}
