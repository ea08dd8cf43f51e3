/*
 * Loads the guides of one interest tag in pages. loadGuiders and loadGuidersPage build the same
 * query through params and normalise the answer through listOf. They differ only in the page
 * number and in whether the view replaces its list (setData) or extends it (appendData). The
 * caller keeps track of which page to ask for next.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RemindGuiderBean;

public class InterestDetailsMoreGuidersPresenter extends BasePresenter<InterestDetailsMoreGuidersContract.View>
        implements InterestDetailsMoreGuidersContract.Presenter {

    /**
     * Sent as "size" on every request, so each page holds at most 10 guides.
     */
    private static final int PAGE_SIZE = 10;

    private RetrofitHelper retrofitHelper;

    public InterestDetailsMoreGuidersPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * First page; the result replaces the list.
     */
    public void loadGuiders(String tagValue) {
        addSubscription(retrofitHelper.loadRemindGuidersDatas(params(tagValue, 1))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RemindGuiderBean>(view) {
                    @Override
                    public void handleResult(RemindGuiderBean result) {
                        view.setData(listOf(result));
                    }
                }));
    }

    /**
     * A later page; the result is appended.
     */
    public void loadGuidersPage(String tagValue, int page) {
        // The page number is sent as given. Passing 1 here would append the first page a second
        // time.
        addSubscription(retrofitHelper.loadRemindGuidersDatas(params(tagValue, page))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RemindGuiderBean>(view) {
                    @Override
                    public void handleResult(RemindGuiderBean result) {
                        view.appendData(listOf(result));
                    }
                }));
    }

    private static Map<String, Object> params(String tagValue, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagValue", tagValue);
        // "tags" is fixed, so only tagValue varies between tags.
        params.put("tagLabel", "tags");
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        return params;
    }

    private static List<RemindGuiderBean.ListBean> listOf(RemindGuiderBean bean) {
        // A null answer or a null list becomes a new empty list, so the view never receives null.
        // Otherwise the bean's own list is handed on as it is.
        return bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
    }
}
