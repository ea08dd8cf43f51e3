/*
 * Holds the request fields under their Alipay parameter names, underscores and all; the getters
 * follow those names, as in getApp_id and getNotify_url.
 */
package yu.yftz.crhserviceguide.bean;

/**
 * The parameters of an Alipay payment; the pages join them into the signed order string.
 */
public class ZhiBean {

    private String app_id;
    private String biz_content;
    private String charset;
    private String format;
    private String method;
    private String notify_url;
    /**
     * Names the signature algorithm the sign value was made with.
     */
    private String sign_type;
    private String timestamp;
    private String version;
    /**
     * The signature is computed over the other parameters, so they must be joined unchanged;
     * altering biz_content or timestamp would make it stop matching.
     */
    private String sign;

    public String getApp_id() {
        return app_id;
    }

    public String getBiz_content() {
        return biz_content;
    }

    public String getCharset() {
        return charset;
    }

    public String getFormat() {
        return format;
    }

    public String getMethod() {
        return method;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public String getSign() {
        return sign;
    }
}
