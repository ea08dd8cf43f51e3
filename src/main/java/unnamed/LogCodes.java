/*
 * Holds 9003, the event number ImportEndLogTask pushes as a literal.
 */
package unnamed;

public final class LogCodes {
    public static final Integer endCode = 9003;
}
