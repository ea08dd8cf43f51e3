/*
 * Marker presenter interface for the seat screen, adding nothing to MvpPresenter.
 */
package unnamed;

public interface SeatPresenter extends MvpPresenter {
}
