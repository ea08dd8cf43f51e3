/*
 * Carries the profile fields for one user: identity, display fields, location, points and sign-in
 * streak, social counts and flags. Most display fields have setters, so a page can update an
 * instance it has already loaded, in place, after an edit. The id, praiseCount, fansCount and
 * follow fields have only getters. The public no-argument constructor leaves every field at its
 * default: null for the strings, and 0 or false for the numbers and flags.
 */
package yu.yftz.crhserviceguide.bean;

/**
 * The signed-in user, or another user's profile.
 */
public class UserInfoBean {

    private long id;
    private String nickname;
    private String avatar;
    private String cover;
    private String phone;
    private String description;
    /**
     * A plain int; no range or set of values is enforced here.
     */
    private int gender;
    private String province;
    private String city;
    private int score;  // points
    private int signScore;  // days signed in a row
    private long lastSign;  // epoch milliseconds of the last sign-in
    private int praiseCount;
    private int fansCount;
    private int followCount;
    private boolean follow;  // the signed-in user follows this user
    private boolean bindFlag;  // a phone number is bound
    private boolean isGuide;

    public UserInfoBean() {
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSignScore() {
        return signScore;
    }

    public void setSignScore(int signScore) {
        this.signScore = signScore;
    }

    public long getLastSign() {
        return lastSign;
    }

    /**
     * Stored without any check; lastSign and signScore are separate fields, so updating one leaves
     * the other unchanged.
     */
    public void setLastSign(long lastSign) {
        this.lastSign = lastSign;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    /**
     * Of the three social counts, only followCount has a setter; praiseCount and fansCount keep
     * the values they were read with.
     */
    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isBindFlag() {
        return bindFlag;
    }

    /**
     * Independent of setPhone: a phone number can be stored while bindFlag stays false, and the
     * reverse is also possible.
     */
    public void setBindFlag(boolean bindFlag) {
        this.bindFlag = bindFlag;
    }

    public void setIsGuide(boolean isGuide) {
        this.isGuide = isGuide;
    }
}
