/*
 * Marker view interface that adds nothing beyond MvpView.
 */
package unnamed;

public interface EmptyViewContract2 extends MvpView {
}
