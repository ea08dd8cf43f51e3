package unnamed;

/**
 * Values shared by the train order screens.
 */
public class Constants {

    /**
     * The guide id sent with a train ticket order: such an order has no guide, so it carries 0.
     */
    public static final long GUIDE_ID = 0L;
}
