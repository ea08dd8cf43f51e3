package unnamed;

/**
 * Presenter marker with no methods; EmptyPresenter2 implements it.
 */
public interface EmptyPresenterContract extends MvpPresenter {

}
