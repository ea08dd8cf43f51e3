package yu.yftz.crhserviceguide.train.bean;

/**
 * Posted on the bus when the seat at position pos of the ticket list is booked.
 */
public class TrainBookEvent {

    private int pos;

    public TrainBookEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
