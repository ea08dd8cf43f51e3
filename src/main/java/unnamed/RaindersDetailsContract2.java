/*
 * Contract of a details screen: the view is handed the RaindersDetailsBean, a recommend count, an
 * added comment, zan states and collect, report and share outcomes.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.RaindersDetailsBean;

public interface RaindersDetailsContract2 {
    interface View2 extends MvpView{
        void showDetails(RaindersDetailsBean detailsBean);
        void showRecommendNumber(int recommendNumber);
        void showCommentAdded(String comment);
        void showZanState(boolean zan,int position);
        void showCollected();
        void showReported();
        void showShared();
    }
    /**
     * Adds nothing to MvpPresenter.
     */
    interface Presenter extends MvpPresenter{

    }
}
