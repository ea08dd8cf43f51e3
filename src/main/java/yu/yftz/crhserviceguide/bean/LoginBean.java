package yu.yftz.crhserviceguide.bean;

/**
 * The tokens returned by sign-in and by a token refresh. uuid is set instead when a third-party
 * sign-in still needs a phone number bound.
 */
public class LoginBean {

    private String accid;  // the user id
    private String accessToken;
    private String refreshToken;
    private int expiresIn;
    private String token;  // the chat (IM) token
    private String uuid;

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

    public String getUuid() {
        return uuid;
    }
}
