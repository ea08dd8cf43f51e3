package unnamed;

/**
 * Contract between a presenter and its view. T is the view type.
 */
public interface MvpPresenter<T extends MvpView> {

    /**
     * Set or attach the view to this presenter
     */
    void attachView(T mvpView);

    /**
     * Will be called if the view has been destroyed, e.g. from <code>Fragment.onDestroyView()</code>
     */
    void detachView();

}
