/*
 * Marker view type for the sort presenter; it adds nothing to MvpView.
 */
package unnamed;

public interface GameSortView extends MvpView {
}
