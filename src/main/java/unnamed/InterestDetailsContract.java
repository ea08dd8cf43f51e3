package unnamed;

import yu.yftz.crhserviceguide.bean.InterestDetailsBean;

/**
 * The details page of one interest tag: its videos, articles and guides in one answer.
 */
public interface InterestDetailsContract {

    interface View2 extends MvpView {
        void showDetails(InterestDetailsBean details);
    }

    interface Presenter extends MvpPresenter {
    }
}
