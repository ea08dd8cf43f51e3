/*
 * Returns a random version-4 UUID as a 36-character upper-case string with hyphens.
 */
package unnamed;

import java.util.UUID;

public class UuidGenerator {
    public static final String generate() {
        return UUID.randomUUID().toString().toUpperCase();
    }
}
