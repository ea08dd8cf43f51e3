/*
 * Requests the train list for a train number and departure date. It composes the request with
 * RxUtil.rxSchedulerHelper, registers it with addSubscription and passes the reply, cast to
 * String, to the view without parsing it.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;

public class TrainListPresenter2 extends BasePresenter<TrainListContract.View2> implements TrainListContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public TrainListPresenter2(RetrofitHelper retrofitHelper){
        this.retrofitHelper=retrofitHelper;
    }

    public void loadTrainList(String trainNo, String departDate){
        addSubscription(retrofitHelper.train_list(trainNo, departDate)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view){
                    @Override
                    public void handleResult(Object o) {
                        // The reply must already be a String; parsing it is left to the view.
                        showTrainList((String) o);
                    }

                    public void showTrainList(String trainList) {
                        view.showTrainList(trainList);
                    }
                })
        );
    }

}
