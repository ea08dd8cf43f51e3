/*
 * A guide's profile as flat read-only fields, close to the profile part of the guide page but
 * standing alone; it adds an avatar and has no id or service state flag.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * A guide's profile.
 */
public class GuiderBean {

    private String nickname;
    private String avatar;
    private String city;
    private String introduction;
    private float serviceStart;  // rating, in stars
    private int serviceCount;  // trips served
    /**
     * May be null; check it before iterating.
     */
    private List<String> photos;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getIntroduction() {
        return introduction;
    }

    public float getServiceStart() {
        return serviceStart;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public List<String> getPhotos() {
        return photos;
    }
}
