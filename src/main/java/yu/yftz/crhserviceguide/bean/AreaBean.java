package yu.yftz.crhserviceguide.bean;

/**
 * One district of a city in the city JSON.
 * JSON key: s = district name.
 */
public class AreaBean {

    private String s;

    public AreaBean() {
    }

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }
}
