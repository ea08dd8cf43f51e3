/*
 * Pairs an MVP view that receives an AllResourceBean with a presenter interface that adds nothing
 * to MvpPresenter.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.AllResourceBean;

public interface AllResourceContract {
    interface AllResourceView extends MvpView {
        void showAllResources(AllResourceBean data);
    }

    interface AllResourcePresenter extends MvpPresenter {
    }
}
