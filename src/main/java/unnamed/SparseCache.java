/*
 * Creates CacheEntry objects on demand, keyed by int in a SparseArray.
 */
package unnamed;

import android.util.SparseArray;

class SparseCache {
    private SparseArray<CacheEntry> items;
    protected SparseCache() {
        items = new SparseArray<>();
    }
    /**
     * Repeated calls with one key return the same stored entry.
     */
    public CacheEntry getOrCreate(int key) {
        CacheEntry item = items.get(key);
        if (item == null) {
            item = new CacheEntry();
        }
        items.put(key, item);
        return item;
    }
}
