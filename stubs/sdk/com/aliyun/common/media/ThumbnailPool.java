// Stand-in for the Aliyun short-video SDK's thumbnail pool (not served): one item per key, made by
// the allocator the pool was built with and kept in memory.
package com.aliyun.common.media;

import java.util.HashMap;
import java.util.Map;

public class ThumbnailPool<T, K> {
    public interface Allocator<T> {
        T allocate();
    }

    private final Allocator<T> allocator;
    private final Map<K, T> items = new HashMap<>();

    public ThumbnailPool(Allocator<T> allocator) {
        this.allocator = allocator;
    }

    public synchronized T allocate(K key) {
        T item = items.get(key);
        if (item == null) {
            item = allocator.allocate();
            items.put(key, item);
        }
        return item;
    }
}
