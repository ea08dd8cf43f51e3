package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.UpdateBean;

/**
 * MVP contract for update checks: the view receives the list of UpdateBean entries; the presenter
 * adds nothing to MvpPresenter.
 */
public interface UpdateContract {

    interface UpdateView2 extends MvpView {
        void showUpdateList(List<UpdateBean> updateList);
    }

    interface UpdatePresenter extends MvpPresenter {
    }
}
