/*
 * Exposes five strings through getters only. There is no setter or constructor, so the fields are
 * filled by reflection or stay null.
 */
package yu.yftz.crhserviceguide.bean;

/**
 * Temporary OSS / VOD upload credentials.
 */
public class AliParamBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * Kept as raw text: the class never parses it or compares it with the current time.
     */
    private String expiration;
    private String requestId;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getRequestId() {
        return requestId;
    }
}
