package unnamed;

/**
 * The image settings App makes at start: loading mode, debug logging and the error listener.
 * build() makes them the settings in force. ImageLoader loads through Glide with its own fixed
 * options, so nothing reads them yet.
 */
public class ImageConfigBuilder {

    private static ImageConfigBuilder current;

    private int mode;
    private boolean debug;
    private ImageErrorListener errorListener;

    private ImageConfigBuilder() {
    }

    public static ImageConfigBuilder newBuilder() {
        return new ImageConfigBuilder();
    }

    public ImageConfigBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ImageConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ImageConfigBuilder setErrorListener(ImageErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public void build() {
        current = this;
    }
}
