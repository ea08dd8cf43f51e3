/*
 * Holds eleven string values behind read-only getters and neither checks nor joins them. It has no
 * setters or constructor, so its fields can only be filled by reflection; otherwise every getter
 * returns null.
 */
package yu.yftz.crhserviceguide.bean;

/**
 * Parameters of the Alipay sign-in request; the login presenter joins them into the signed
 * request string.
 */
public class AliBean {

    private String apiname;
    private String app_id;
    private String app_name;
    private String auth_type;
    private String biz_type;
    private String method;
    private String pid;
    private String product_id;
    private String scope;
    private String sign_type;
    private String sign;

    /**
     * Every getter returns the field exactly as stored, with no default, so a value that was never
     * filled comes back as null.
     */
    public String getApiname() {
        return apiname;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getAuth_type() {
        return auth_type;
    }

    public String getBiz_type() {
        return biz_type;
    }

    public String getMethod() {
        return method;
    }

    public String getPid() {
        return pid;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getScope() {
        return scope;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSign() {
        return sign;
    }
}
