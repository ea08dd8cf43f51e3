/*
 * Sets the fragment's presenter field directly; BaseFragment.onViewCreated later attaches it.
 */
package unnamed;

public final class FragmentPresenterInjector<T extends MvpPresenter> {

    public static <T extends MvpPresenter> void injectPresenter(final BaseFragment<T> fragment, T presenter) {
        fragment.presenter = presenter;
    }
}
