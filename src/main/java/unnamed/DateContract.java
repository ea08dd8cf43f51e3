/*
 * Pairs a date presenter with a view that receives loaded DateBean data.
 */
package unnamed;

import yu.yftz.crhserviceguide.bean.DateBean;

public interface DateContract {

    interface Presenter extends MvpPresenter{
    }
    interface View2 extends MvpView{
        void showDateInfo(DateBean date);
    }
}
