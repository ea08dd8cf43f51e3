/*
 * Eagerly created process-wide singleton holding one int, which is written under the instance's
 * lock.
 */
package unnamed;

public class CounterHolder {
    private static CounterHolder instance = new CounterHolder();

    private int value = 0;

    public static CounterHolder getInstance() {
        return instance;
    }

    public synchronized void setValue(int value) {
        this.value = value;
    }
}
