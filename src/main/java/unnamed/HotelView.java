/*
 * Empty view interface that EmptyPresenter2 takes as its BasePresenter view type.
 */
package unnamed;

public interface HotelView extends MvpView {
}
