/*
 * Describes an HTTP request: subclasses supply the URL, params, headers and an optional raw body,
 * and the package-private helpers decide where the params travel. When getBody returns a non-empty
 * array, getRequestUrl appends the encoded params as a query string and resolveBodyBytes returns
 * that body unchanged. Otherwise the URL stays bare and the encoded params become the body bytes.
 * Timeouts and proxy are per-request state changed only through the final setters.
 */
package unnamed;

import android.text.TextUtils;

import java.net.Proxy;
import java.util.Map;

public abstract class BaseRequest {

    /**
     * Both timeouts start at 20000 until setConnectTimeout or setReadTimeout replaces them.
     */
    int connectTimeout = 20000;
    int readTimeout = 20000;
    Proxy proxy = null;

    public abstract Map<String, String> getParams();

    public byte[] getBody() {
        return null;
    }

    protected String getBodyText() {
        return "";
    }

    /**
     * False with the default getBodyText, which returns an empty string, so this is only true for
     * subclasses that override it with non-empty text.
     */
    protected boolean hasBodyText() {
        return !TextUtils.isEmpty(getBodyText());
    }

    public abstract Map<String, String> getHeaders();

    public abstract String getUrl();

    // With a body the params go into the URL query; without one they become the body (see resolveBodyBytes)
    String getRequestUrl() {
        byte[] body = getBody();
        if (body != null && body.length != 0) {
            Map<String, String> params = getParams();
            // Null params leave the URL untouched even though a body is present.
            if (params != null) {
                String paramsStr = UrlEncoder.encode(params);
                StringBuffer sb = new StringBuffer();
                sb.append(getUrl());
                sb.append("?");
                sb.append(paramsStr);
                return sb.toString();
            } else {
                return getUrl();
            }
        } else {
            return getUrl();
        }
    }

    byte[] resolveBodyBytes() {
        byte[] body = getBody();
        if (body == null || body.length == 0) {
            Map<String, String> params = getParams();
            String paramsStr = UrlEncoder.encode(params);
            // If the encoded params are empty, the original null or empty body is returned as it
            // was.
            if (!TextUtils.isEmpty(paramsStr)) {
                body = StringCodec.toBytes(paramsStr);
            }
        }
        return body;
    }

    public boolean isCacheable() {
        return false;
    }

    public final void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public final void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public final void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

}
