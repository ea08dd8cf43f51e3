package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.FriendSimpleBean;

/**
 * Searches the app's users for AddFriendActivity.
 */
public class FriendSearchPresenter extends BasePresenter<FriendSearchContract.SearchViewContract> {

    private RetrofitHelper retrofitHelper;

    public FriendSearchPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The search itself (AddFriendActivity calls it by this name with the trimmed keyword): the
     * users whose account or nickname match go to showFriends.
     */
    public void showToast(String keyword) {
        addSubscription(retrofitHelper.searchFriends(keyword)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<List<FriendSimpleBean>>(view) {
                    @Override
                    public void handleResult(List<FriendSimpleBean> list) {
                        view.showFriends(list);
                    }
                }));
    }
}
