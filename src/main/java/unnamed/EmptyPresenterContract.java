/*
 * Marker presenter interface that adds nothing to MvpPresenter.
 */
package unnamed;

public interface EmptyPresenterContract extends MvpPresenter {
}
