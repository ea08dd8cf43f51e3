/*
 * Marker view interface for the seat screen, adding nothing to MvpView.
 */
package unnamed;

public interface SeatView extends MvpView {
}
