package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.RaidersBean;

/**
 * Raider (article) search by title, PAGE_SIZE articles a page. Both methods hit the same endpoint
 * and differ in the page asked for and in which view callback gets the articles.
 */
public class SearchMoreRaindersPresenter extends BasePresenter<SearchMoreRaindersContract.View>
        implements SearchMoreRaindersContract.Presenter {

    private static final int PAGE_SIZE = 10;

    private RetrofitHelper retrofitHelper;

    public SearchMoreRaindersPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Page 1; the articles go to showRaiders.
     */
    public void searchRaiders(String title) {
        addSubscription(retrofitHelper.serarchRainders(params(title, 1))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBean>(view) {
                    @Override
                    public void handleResult(RaidersBean bean) {
                        view.showRaiders(listOf(bean));
                    }
                }));
    }

    /**
     * The given page; the articles go to showMoreRaiders.
     */
    public void loadMoreRaiders(String title, int page) {
        addSubscription(retrofitHelper.serarchRainders(params(title, page))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<RaidersBean>(view) {
                    @Override
                    public void handleResult(RaidersBean bean) {
                        view.showMoreRaiders(listOf(bean));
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
     * An answer without a list counts as no articles.
     */
    private static List<RaidersBean.ListBean> listOf(RaidersBean bean) {
        return bean == null || bean.getList() == null ? new ArrayList<>() : bean.getList();
    }
}
