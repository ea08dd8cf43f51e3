package unnamed;

/**
 * Base interface for a View in the MVP (Model View Presenter) pattern.
 */
public interface MvpView {

    /**
     * Show a message together with its code
     */
    void showMessage(int code,String message);

    /**
     * Show toast message
     */
    void showToast(String toast);
}
