/*
 * Loads the "tags" dictionary entries and passes the list to TagsContract.View2 unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class TagsPresenter extends BasePresenter<TagsContract.View2> implements TagsContract
        .Presenter {

    private RetrofitHelper retrofitHelper;

    public TagsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * 加载标签
     */
    public void loadTags() {
        // This is the same getDic call HomePresenter uses for "telephone", with only dicLabel
        // different. It sends the token saved under "token", or an empty string when none is
        // saved.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("dicLabel", "tags");
        addSubscription(retrofitHelper.getDic(SpHelper.getInstance().getString("token", ""), map1).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<ArrayList<TagsBean>>(view) {
                    @Override
                    public void handleResult(ArrayList<TagsBean> data) {
                        processTags(data);
                    }

                    public void processTags(ArrayList<TagsBean> data) {
                        // The list goes to showTags as received, including when it is empty.
                        view.showTags(data);
                    }
                }));
    }
}
