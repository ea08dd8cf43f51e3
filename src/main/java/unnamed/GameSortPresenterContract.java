/*
 * Marker presenter interface that adds nothing beyond MvpPresenter.
 */
package unnamed;

public interface GameSortPresenterContract extends MvpPresenter {
}
