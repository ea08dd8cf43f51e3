/*
 * Immutable int carrier; TrainOrderPresenter receives it through EventBus as a ticket count.
 */
package unnamed;

public class ValueHolder {

    private int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
