package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.bean.RemindGuiderBean;

/**
 * Paged guides of one interest tag: setData gets the first page, appendData the later ones.
 */
public interface InterestDetailsMoreGuidersContract {

    interface View extends MvpView {
        void setData(List<RemindGuiderBean.ListBean> list);

        void appendData(List<RemindGuiderBean.ListBean> list);
    }

    interface Presenter extends MvpPresenter {
    }
}
