/*
 * Marker view interface that adds no methods beyond MvpView.
 */
package unnamed;

public interface EmptyViewContract extends MvpView {
}
