/*
 * Holds a single public static String field for shared default text.
 */
package unnamed;

public class TextDefaults {
    public static String empty = "";
}
