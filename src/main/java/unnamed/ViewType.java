/*
 * Four view kinds, graffiti, watermark, text and static paster, carrying the integer codes 0 to 3
 * in that order.
 */
package unnamed;

public enum  ViewType {
    VIEW_TYPE_GRAFFITI(0),
    VIEW_TYPE_WATERMARK(1),
    VIEW_TYPE_TEXT(2),
    VIEW_TYPE_STATIC_PASTER(3);

    private int value;

    ViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
