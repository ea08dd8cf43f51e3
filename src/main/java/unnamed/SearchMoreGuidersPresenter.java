package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RemindGuiderBean;

/**
 * Guide search by title, PAGE_SIZE guides a page. Both methods hit the same endpoint and differ in
 * the page asked for and in which view callback gets the guides.
 */
public class SearchMoreGuidersPresenter extends BasePresenter<SearchMoreGuidersContract.View>
        implements SearchMoreGuidersContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private RetrofitHelper retrofitHelper;

    public SearchMoreGuidersPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Page 1; the guides go to showGuiders.
     */
    public void searchGuiders(String title) {
        addSubscription(retrofitHelper.serarchGuiders(params(title, 1))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RemindGuiderBean>(view) {
                    @Override
                    public void handleResult(RemindGuiderBean bean) {
                        view.showGuiders(listOf(bean));
                    }
                }));
    }

    /**
     * The given page; the guides go to showMoreGuiders.
     */
    public void loadMoreGuiders(String title, int page) {
        addSubscription(retrofitHelper.serarchGuiders(params(title, page))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RemindGuiderBean>(view) {
                    @Override
                    public void handleResult(RemindGuiderBean bean) {
                        view.showMoreGuiders(listOf(bean));
                    }
                }));
    }

    private static Map<String, Object> params(String title, int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", PAGE_SIZE);
        params.put("title", title);
        return params;
    }

    /**
     * An answer without a list counts as no guides.
     */
    private static List<RemindGuiderBean.ListBean> listOf(RemindGuiderBean bean) {
        return bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
    }
}
