/*
 * Loads the order number summary for the view and, alongside it, refreshes a shared contact value.
 * loadOrderNumber fires an orderNumber request whose OrderNumberBean goes straight to
 * showOrderNumber, and a token-authenticated dictionary lookup whose result lands in static
 * AppSession state readable from anywhere. The two run in parallel, so their results can arrive in
 * either order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.OrderNumberBean;
import yu.yftz.crhserviceguide.bean.TagsBean;

public class OrderNumberPresenter extends BasePresenter<OrderNumberContract.View2>
        implements OrderNumberContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public OrderNumberPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Starts two independent requests. The first feeds the view; the second only stores the
     * "telephone" dictionary value in AppSession.lastAccount.
     */
    public void loadOrderNumber() {
        addSubscription(retrofitHelper.orderNumber()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        onOrderNumberLoaded((OrderNumberBean)object);
                    }

                    public void onOrderNumberLoaded(OrderNumberBean orderNumberBean) {
                        // The bean is passed on unchanged; none of its fields are checked here.
                        view.showOrderNumber(orderNumberBean);
                    }
                }));
        // The lookup key is the dictionary label "telephone"; the session token comes from
        // SpHelper under "token", empty if none is stored.
        Map<String,Object> params = new HashMap<>();
        params.put("dicLabel","telephone");
        addSubscription(retrofitHelper.
                getDic(SpHelper.getInstance().getString("token",""),params)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {

                    @Override
                    public void handleResult(Object object) {
                        // The raw result is cast to ArrayList<TagsBean>; a result of any other
                        // type throws ClassCastException here.
                        onTelephoneLoaded((ArrayList<TagsBean>)object);
                    }

                    public void onTelephoneLoaded(ArrayList<TagsBean> list) {
                        // With an empty list, AppSession.lastAccount keeps its previous value. Only
                        // the first entry is taken.
                        if (list.size() > 0){
                            AppSession.lastAccount = list.get(0).getDicValue();
                        }
                    }
                }));
    }

}
