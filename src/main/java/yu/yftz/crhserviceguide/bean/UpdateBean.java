/*
 * Holds one release record, read-only: an integer version code, an update type, summary text and
 * the address the package downloads from.
 */
package yu.yftz.crhserviceguide.bean;

/**
 * One published version of the app.
 */
public class UpdateBean {

    private int appVersionCode;
    private int updateType;  // 1 forces the update
    private String summary;
    private String appUrl;

    /**
     * An int, so versions compare numerically: code 12 is greater than code 9, whereas comparing
     * them as strings would order them the other way.
     */
    public int getAppVersionCode() {
        return appVersionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public String getSummary() {
        return summary;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
