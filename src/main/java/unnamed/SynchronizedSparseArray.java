/*
 * Wraps an Android SparseArray so that every read and write runs inside a synchronized block,
 * which lets several threads share one int-keyed map. Each method forwards to the matching
 * SparseArray call under one lock, and that lock is the wrapper itself, so a caller can
 * synchronize on the wrapper to keep a size-then-index loop atomic.
 */
package unnamed;

import android.util.SparseArray;

class SynchronizedSparseArray<E> {
    private final SparseArray<E> array;
    private final Object lock;

    @Override
    public Object clone() {
        // Returns a copy of the plain SparseArray, not a new wrapper, so the copy has no locking.
        return cloneArray();
    }

    SynchronizedSparseArray(SparseArray<E> array) {
        this.array = array;
        // Using this as the lock lets outside code join the same lock by synchronizing on the
        // wrapper.
        this.lock = this;
    }

    public SparseArray<E> cloneArray() {
        synchronized (lock) {
            return array.clone();
        }

    }

    public E get(int key) {
        synchronized (lock) {
            return array.get(key);
        }
    }

    public void remove(int key) {
        synchronized (lock) {
            array.delete(key);
        }
    }

    /**
     * Index-based calls expect 0 <= index < size(), and that size can change between separate
     * calls unless the caller holds the lock.
     */
    public void removeAt(int index) {
        synchronized (lock) {
            array.removeAt(index);
        }
    }

    public void put(int key, E value) {
        synchronized (lock) {
            array.put(key, value);
        }
    }

    public int size() {
        synchronized (lock) {
            return array.size();
        }
    }

    public int keyAt(int index) {
        synchronized (lock) {
            return array.keyAt(index);
        }
    }

    public E valueAt(int index) {
        synchronized (lock) {
            return array.valueAt(index);
        }
    }

    public int indexOfKey(int key) {
        synchronized (lock) {
            return array.indexOfKey(key);
        }

    }

    public int indexOfValue(E value) {
        synchronized (lock) {
            return array.indexOfValue(value);
        }
    }

    public void clear() {
        synchronized (lock) {
            array.clear();
        }

    }
}
