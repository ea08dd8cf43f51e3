package yu.yftz.crhserviceguide.base.http;

/**
 * Envelope of every backend reply: code (200 means success), message, and the typed data.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
