/*
 * Marker presenter contract, adding nothing to MvpPresenter, that BaseHotelPresenter implements.
 */
package unnamed;

public interface BaseHotelPresenterContract extends MvpPresenter {
}
