/*
 * Pairs a view that is told when a passenger add succeeds with its presenter role.
 */
package unnamed;

public interface AddPassengerContract {
    interface PassengerAddView extends MvpView{
        void onPassengerAdded();
    }

    interface PassengerAddPresenter extends MvpPresenter{

    }
}
