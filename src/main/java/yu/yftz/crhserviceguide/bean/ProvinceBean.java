package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One province in the city JSON.
 * JSON keys: p = province name, c = its cities.
 */
public class ProvinceBean {

    private String p;
    private List<CityBean> c;

    public String getP() {
        return p;
    }

    public List<CityBean> getC() {
        return c;
    }
}
