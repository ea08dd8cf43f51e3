/*
 * Receives either response headers with raw bytes or a HttpException2, plus a start notification.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ResponseCallback {

    void onSuccess(Map<String, List<String>> headers, byte[] bytes);

    void onStart();

    void onFailure(HttpException2 e);
}
