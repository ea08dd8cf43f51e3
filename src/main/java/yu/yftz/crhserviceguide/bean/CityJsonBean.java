/*
 * Wraps the top-level citylist array as a list of ProvinceBean, with a plain getter and setter.
 */
package yu.yftz.crhserviceguide.bean;

import java.util.List;

public class CityJsonBean {


    private List<ProvinceBean> citylist;

    public List<ProvinceBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<ProvinceBean> citylist) {
        this.citylist = citylist;
    }
}
