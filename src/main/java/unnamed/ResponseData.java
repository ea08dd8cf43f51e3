/*
 * Plain holder for a response's raw bytes, headers, charset and content type.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ResponseData {
    public byte[] data;
    public Map<String, List<String>> headers;
    public String charset;
    public String contentType;
}
