/*
 * Two processing modes, play and compose, carrying the fixed integer codes 1 and 2.
 */
package unnamed;

public enum ProcessMode {
    PROCESS_MODE_PLAY(1),
    PROCESS_MODE_COMPOSE(2);

    private int value;
    ProcessMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
