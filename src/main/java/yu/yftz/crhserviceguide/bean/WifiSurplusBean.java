package yu.yftz.crhserviceguide.bean;

/**
 * The on-train WiFi data the user has left.
 */
public class WifiSurplusBean {

    private long flow;  // megabytes

    public long getFlow() {
        return flow;
    }
}
