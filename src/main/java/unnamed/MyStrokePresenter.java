/*
 * Fetches one month of trips through RetrofitHelper.myStroke, passes the request through RxUtil's
 * scheduler transformer and hands the list to the view's showStrokes. The subscription is
 * registered with addSubscription, so the base presenter holds it together with its others.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.MyStroke;

/**
 * Loads the signed-in user's trips of one month.
 */
public class MyStrokePresenter extends BasePresenter<MyStrokeContract.View> implements MyStrokeContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public MyStrokePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * Month (1-12) comes before year, as in the request path.
     */
    public void loadStrokes(int month, int year) {
        addSubscription(retrofitHelper.myStroke(month, year)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber<List<MyStroke>>(view) {
                    @Override
                    public void handleResult(List<MyStroke> strokes) {
                        view.showStrokes(strokes);
                    }
                }));
    }
}
