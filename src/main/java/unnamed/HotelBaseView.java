/*
 * Empty view interface extending MvpView with no methods of its own.
 */
package unnamed;

public interface HotelBaseView extends MvpView {
}
