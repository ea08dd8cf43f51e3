package unnamed;

import yu.yftz.crhserviceguide.bean.TravelFreelyBean;

/**
 * Products found for a keyword, a page at a time: showProduces gets the first page,
 * showMoreProduces the later ones.
 */
public interface SearchProduceMoreContract {

    interface View extends MvpView {

        void showProduces(TravelFreelyBean travelFreelyBean);

        void showMoreProduces(TravelFreelyBean travelFreelyBean);
    }

    interface Presenter extends MvpPresenter {

    }
}
