/*
 * Carries a single boolean, given at construction and changeable later through its setter.
 */
package yu.yftz.crhserviceguide.train.bean;

public class TrainOrderPayEvent {
    private boolean hasPay;

    public TrainOrderPayEvent(boolean hasPay){
        this.hasPay=hasPay;
    }

    public boolean isHasPay() {
        return hasPay;
    }

    public void setHasPay(boolean hasPay) {
        this.hasPay = hasPay;
    }
}
