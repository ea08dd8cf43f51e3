/*
 * Sets a BaseLazyFragment's presenter field; it must run before the fragment's onViewCreated.
 */
package unnamed;

public final class FragmentPresenterInjector2<T extends MvpPresenter> {
    public static <T extends MvpPresenter> void injectPresenter(BaseLazyFragment<T> activity, T presenter) {
        activity.presenter = presenter;
    }
}
