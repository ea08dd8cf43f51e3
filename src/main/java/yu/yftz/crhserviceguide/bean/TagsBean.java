package yu.yftz.crhserviceguide.bean;

/**
 * One entry of a server dictionary (tags, banners, phone numbers and the like): a name, a value
 * and a picture.
 */
public class TagsBean {

    private String dicName;
    private String dicValue;
    private String dicCoverUrl;

    public String getDicName() {
        return dicName;
    }

    public String getDicValue() {
        return dicValue;
    }

    public String getDicCoverUrl() {
        return dicCoverUrl;
    }
}
