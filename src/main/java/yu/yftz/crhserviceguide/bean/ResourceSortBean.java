package yu.yftz.crhserviceguide.bean;

import java.util.List;

/**
 * One section of the resource search page: type 0 holds hotels (HotelResBean), type 1 free-travel
 * products (TravelFreelyBean.ListBean). data is a raw List because it holds either kind.
 */
public class ResourceSortBean {

    private int type;
    private List data;

    public ResourceSortBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }
}
