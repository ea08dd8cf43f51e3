/*
 * Supplies the main reading content and the book type tags. loadMain forwards the readMain reply
 * as a ServiceBooksBean. loadBookTypes asks getDic for the "book_type" dictionary and forwards it
 * as a tag list. The two methods share no state and may be called in either order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.ServiceBooksBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class ServiceBooksPresenter extends BasePresenter<ServiceBooksContract.View2> implements ServiceBooksContract.Presenter{

    private RetrofitHelper retrofitHelper;

    public ServiceBooksPresenter(RetrofitHelper retrofitHelper){
        this.retrofitHelper =retrofitHelper;
    }

    public void loadMain(){
        addSubscription(retrofitHelper.readMain()
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new CommonSubscriber(view){
                            @Override
                            public void handleResult(Object o) {
                                showServiceBooks((ServiceBooksBean) o);
                            }

                            public void showServiceBooks(ServiceBooksBean serviceBooksBean) {
                                view.showServiceBooks(serviceBooksBean);
                            }
                        })
        );
    }

    public void loadBookTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("dicLabel", "book_type");
        // The stored token is read on each call and defaults to an empty string when none is
        // saved; it is passed beside the query map.
        String token = SpHelper.getInstance().getString("token", "");
        addSubscription(retrofitHelper.getDic(token,map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object o) {
                        // Unchecked cast that holds only if the reply is an ArrayList; element
                        // types are not checked here, so a wrong element type shows up later in
                        // the view.
                        showTags((ArrayList<TagsBean>) o);
                    }
                    public void showTags(ArrayList<TagsBean> list) {
                        view.showTags(list);
                    }

                }));
    }
}
