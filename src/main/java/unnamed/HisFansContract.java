/*
 * Declares the fans list view, which receives the first page of entries and each later page as
 * lists of HisFansBean.ListBean.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.HisFansBean;

public interface HisFansContract {

    interface HisFansView extends MvpView {
        void showFans(List<HisFansBean.ListBean> list);
        void showMoreFans(List<HisFansBean.ListBean> list);
    }

    interface HisFansPresenter extends MvpPresenter {
    }
}
