package unnamed;

/**
 * Receives the progress of a DownloadTask. Every call arrives on the main thread.
 */
public interface DownloadListener {

    void onStart();

    /**
     * totalBytes is -1 when the server sends no length.
     */
    void onProgress(long totalBytes, long curBytes, boolean done);

    void onFinish();

    void onError(String message);
}
