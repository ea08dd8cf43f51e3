/*
 * Declares how FansPresenter reports fans to its view: showFans for page 1 and showMoreFans for
 * every later page.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.HisFansBean;

public interface FansContract {

    interface View2 extends MvpView {
        void showFans(List<HisFansBean.ListBean> list);
        void showMoreFans(List<HisFansBean.ListBean> list);
    }
    interface Presenter extends MvpPresenter {

    }
}
