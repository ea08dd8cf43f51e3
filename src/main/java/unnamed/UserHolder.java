package unnamed;

/**
 * The session under the name the sign-in and verify-code screens use: UserHolder.userInfo is
 * AppSession.userInfo (the same static field), so both read the logged-in user.
 */
public class UserHolder extends AppSession {
}
