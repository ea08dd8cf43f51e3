/*
 * Fetches a guide's details and an AliParamBean through RetrofitHelper as two independent
 * requests. Each is kept with addSubscription and run under RxUtil's scheduler transformer. Each
 * CommonSubscriber casts its response and forwards it to the matching view method, so the two
 * results can arrive in either order.
 */
package unnamed;

import yu.yftz.crhserviceguide.base.http.CommonSubscriber;
import yu.yftz.crhserviceguide.base.http.RetrofitHelper;
import yu.yftz.crhserviceguide.base.http.RxUtil;
import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;

public class GuideDetailsPresenter extends BasePresenter<GuideDetailsContract.View2> implements GuideDetailsContract.Presenter {

    private RetrofitHelper retrofitHelper;

    public GuideDetailsPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The id goes straight to getGuideDetailsOtheInfo. The response must be a GuideDetailsBean, or
     * the cast in handleResult throws.
     */
    public void loadGuideDetails(long id) {
        addSubscription(retrofitHelper.getGuideDetailsOtheInfo(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        showGuideDetails((GuideDetailsBean) response);
                    }

                    public void showGuideDetails(GuideDetailsBean guideDetails) {
                        GuideDetailsPresenter.this.view.showGuideDetails(guideDetails);
                    }
                }));
    }

    /**
     * Needs no arguments; the cast AliParamBean reaches the view through showAliParam.
     */
    public void loadAliParam() {
        addSubscription(retrofitHelper.getAliParam()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new CommonSubscriber(view) {
                    @Override
                    public void handleResult(Object response) {
                        showAliParam((AliParamBean) response);
                    }

                    public void showAliParam(AliParamBean aliParamBean) {
                        GuideDetailsPresenter.this.view.showAliParam(aliParamBean);
                    }
                }));
    }
}
