package unnamed;

/**
 * One cached value and the time (ms since epoch) after which it is stale; 0 means it never
 * expires. CacheManager keeps one per key on disk.
 */
public class CacheEntry {

    public String value;
    public long expiresAt;

    public boolean isExpired() {
        return expiresAt > 0 && System.currentTimeMillis() > expiresAt;
    }
}
