package unnamed;

import java.nio.charset.Charset;

/**
 * Text to bytes for request bodies, always in UTF-8.
 */
public class StringCodec {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static byte[] toBytes(String text) {
        return text == null ? null : text.getBytes(UTF_8);
    }
}
