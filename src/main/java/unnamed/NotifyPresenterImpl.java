/*
 * Pages through notifications with RetrofitHelper.nofityList and sends state changes, registering
 * each request with addSubscription. loadNotifies and loadMoreNotifies send the same request and
 * differ only in the view method they call, showNotifies or showMoreNotifies. updateNotifyState
 * sends an id and a state, then calls createModule on the view.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.NotifyBean;

public class NotifyPresenterImpl extends BasePresenter<NotifyContract.NotifyView>
        implements NotifyContract.NotifyPresenter {

    private RetrofitHelper retrofitHelper;

    public NotifyPresenterImpl(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Page and size are passed through unchecked, so the caller decides where paging starts and
     * how large each page is.
     */
    public void loadNotifies(int page, int size) {
        addSubscription(retrofitHelper.nofityList(page, size)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<NotifyBean>(view) {
                    @Override
                    public void handleResult(NotifyBean notifyBean) {
                        view.showNotifies(notifyBean);
                    }
                }));
    }

    public void loadMoreNotifies(int page, int size) {
        addSubscription(retrofitHelper.nofityList(page, size)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<NotifyBean>(view) {
                    @Override
                    public void handleResult(NotifyBean notifyBean) {
                        view.showMoreNotifies(notifyBean);
                    }
                }));

    }

    /**
     * The id and state travel as map entries named id and state. The response body is not read;
     * createModule is the only reaction to a completed update.
     */
    public void updateNotifyState(long notifyId, int state) {
        Map<String,Object> map = new HashMap<>();
        map.put("id",notifyId);
        map.put("state",state);
        addSubscription(retrofitHelper.updateNotifyMessageState(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<Object>(view) {
                    @Override
                    public void handleResult(Object o) {
                        view.createModule();
                    }
                }));

    }

}
