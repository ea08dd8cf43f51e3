package yu.yftz.crhserviceguide.train.bean;

/**
 * The state of a train order being placed; logger is a "|"-separated progress text.
 */
public class TrainOrderStatusBean {

    private String logger;

    public String getLogger() {
        return logger;
    }
}
