/*
 * Writes a presenter straight into a BaseFragment2's protected presenter field.
 */
package unnamed;

public final class FragmentInjector<T extends MvpPresenter> {
  public static <T extends MvpPresenter> void setPresenter(BaseFragment2<T> instance, T presenter) {
    instance.presenter = presenter;
  }
}
