/*
 * Describes one chat user in read-only form: profile text, a photo list and three counters for
 * praise, fans and follows, all read through getters.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * A chat user as found by search or opened from a profile.
 */
public class FriendSimpleBean {

    /**
     * Kept as a String, unlike the long ids of the guide beans, so compare it with equals rather
     * than ==.
     */
    private String id;  // the account id
    private String nickname;
    private String avatar;
    private String cover;
    /**
     * An int field defaults to 0 when never set, a value that matches neither named gender.
     */
    private int gender;  // 1 male, 2 female
    private String province;
    private String city;
    private List<String> photos;
    private int praiseCount;
    private int fansCount;
    private int followCount;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public int getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public List<String> getPhotos() {
        return photos;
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
}
