/*
 * Loads a guide's available dates for one month and year through RetrofitHelper, applies RxUtil's
 * scheduler transformer, and passes the resulting DateBean to the attached view.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.DateBean;

public class DatePresenter extends BasePresenter<DateContract.View2> implements DateContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public DatePresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The arguments go to guideDate as id, month, year. handleResult casts the response to
     * DateBean, so any other type throws before the view sees it.
     */
    public void loadGuideDate(long id, int month, int year) {
        addSubscription(retrofitHelper.guideDate(id, month, year)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        showDateInfo((DateBean) response);
                    }

                    public void showDateInfo(DateBean dates) {
                        DatePresenter.this.view.showDateInfo(dates);
                    }
                }));
    }
}
