/*
 * Pairs a view that receives the loaded passenger list with an empty presenter role.
 */
package unnamed;

import java.util.List;

import yu.yftz.crhserviceguide.train.bean.PassengerBean;

public interface PassengerListContract {
    interface PassengerListView extends MvpView{
        void showPassengers(List<PassengerBean> passengers);
    }

    interface PassengerListPresenter extends MvpPresenter{

    }
}
