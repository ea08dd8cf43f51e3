/*
 * Turns a string map into one form-encoded query string in a single pass, keeping the map's own
 * iteration order, so a HashMap gives no fixed order of pairs.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form/query encoding of request parameters: key=value pairs joined by "&", both parts
 * URL-encoded in UTF-8. A null or empty map gives "".
 */
public class UrlEncoder {

    public static String encode(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // An entry with a null key is dropped entirely, while a null value still writes
                // its key with an empty value: {a=null} gives "a=".
                if (entry.getKey() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder writes a space as '+' and escapes '&' and '=', so {"a b"="x&y"} gives
                // "a+b=x%26y" and values can't break the pair structure.
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this unchecked wrap is not reached with
            // the fixed charset name above.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
