/*
 * Declares the notification list view, which receives the first page and later pages, and a
 * createModule call after a state update completes.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.NotifyBean;

public interface NotifyContract {

    interface NotifyView extends MvpView {
        void createModule();

        void showNotifies(NotifyBean notifyBean);

        void showMoreNotifies(NotifyBean notifyBean);
    }

    interface NotifyPresenter extends MvpPresenter {
    }
}
