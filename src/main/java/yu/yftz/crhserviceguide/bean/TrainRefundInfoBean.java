package yu.yftz.crhserviceguide.bean;

/**
 * What a train ticket refund gives back and what it costs.
 */
public class TrainRefundInfoBean {

    private double returnPrice;
    private double returnCost;

    public double getReturnPrice() {
        return returnPrice;
    }

    public double getReturnCost() {
        return returnCost;
    }
}
