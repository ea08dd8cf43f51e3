package yu.yftz.crhserviceguide.bean;

/**
 * An insurance that can be added to a guide service order.
 */
public class InsuranceBean {

    private long id;
    private String insuranceName;
    private double price;

    public long getId() {
        return id;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public double getPrice() {
        return price;
    }
}
