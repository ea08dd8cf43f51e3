/*
 * Empty view interface that BaseHotelPresenter takes as its BasePresenter view type.
 */
package unnamed;

public interface BaseHotelView extends MvpView {
}
