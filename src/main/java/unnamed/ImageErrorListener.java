package unnamed;

/**
 * Told when an image fails to load.
 */
public interface ImageErrorListener {

    void onError(Exception e);
}
