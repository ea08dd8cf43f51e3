/*
 * Wraps a single string given at construction, with no accessor for it.
 */
package unnamed;

/**
 * String的包装类。
 */
public class StringHolder{
    private String name;

    public StringHolder(String name) {
        this.name = name;
    }
}
