/*
 * Marker presenter interface that adds nothing beyond MvpPresenter.
 */
package unnamed;

public interface EmptyPresenterContract2 extends MvpPresenter {
}
