/*
 * Pairs a guide-details presenter with a view that receives the guide details and, through a
 * separate call, an AliParamBean.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.AliParamBean;
import yu.yftz.crhserviceguide.bean.GuideDetailsBean;

public interface GuideDetailsContract {

    interface Presenter extends MvpPresenter {
    }

    interface View2 extends MvpView {
        void showGuideDetails(GuideDetailsBean guide);

        void showAliParam(AliParamBean ali);
    }

}
