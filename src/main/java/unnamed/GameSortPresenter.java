/*
 * Marker presenter interface that adds nothing beyond MvpPresenter.
 */
package unnamed;

public interface GameSortPresenter extends MvpPresenter{
}
