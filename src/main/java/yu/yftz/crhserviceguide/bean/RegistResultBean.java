package yu.yftz.crhserviceguide.bean;

/**
 * The tokens returned by a registration.
 */
public class RegistResultBean {

    private String accid;  // the user id
    private String accessToken;
    private String refreshToken;
    private int expiresIn;
    private String token;  // the chat (IM) token

    public String getAccid() {
        return accid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getToken() {
        return token;
    }
}
