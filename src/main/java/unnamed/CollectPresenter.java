/*
 * Fetches collected items and deletes them through RetrofitHelper, passing each outcome to the
 * CollectView. Each request is registered with addSubscription, and results reach the view only
 * through CommonSubscriber's handleResult callback.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.BookBean;

public class CollectPresenter extends BasePresenter<CollectContract.CollectView>
        implements CollectContract.CollectPresenterApi {

    private RetrofitHelper retrofitHelper;

    public CollectPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    public void loadCollectList(int type,int page,int size){
        // Type, page and size go to the server as one query map, and the response is cast to
        // BookBean and shown unchanged.
        Map<String,Integer> map=new HashMap<>();
        map.put("type",type);
        map.put("page",page);
        map.put("size",size);
        addSubscription(retrofitHelper.getCollect(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber(view) {
            @Override
            public void handleResult(Object result) {
                handleBookBean((BookBean) result);
            }
            public void handleBookBean(BookBean bean) {
                view.showCollectList(bean);
            }
        }));
    }

    /**
     * 删除收藏条目
     */
    public void deleteCollect(List<Long> idList,Map<Integer,Integer> result){
        Map<String,Object> map=new HashMap<>();
        // Sorts the caller's list in place, so idList must be mutable and the caller sees the new
        // order: [7, 3, 5] becomes [3, 5, 7].
        Collections.sort(idList);
        map.put("ids",idList);
        addSubscription(retrofitHelper.deleteCollect(map)
        .compose(RxUtil.rxSchedulerHelper())
        .subscribe(new CommonSubscriber(view) {
            @Override
            public void handleResult(Object result) {
                handleDeleteResult((String) result);
            }

            public void handleDeleteResult(String bean){
                // This is the result map passed into deleteCollect, not the server reply; the
                // reply is cast to String but nothing else reads it.
                view.showDeleteResult(result);
            }

        }));
    }

}
