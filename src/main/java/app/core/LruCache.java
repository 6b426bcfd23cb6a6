/*
 * Keeps values under a total size budget and evicts the least recently used ones once the budget
 * is passed. Subclasses weigh values with sizeOf and hear about dropped or replaced values through
 * entryRemoved; every public operation locks on the cache.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    public long currentSize;
    public final LinkedHashMap entries;
    public final long maxSize;

    public static final class LruEntry<Y> {
        public final Y value;
        public final int size;

        public LruEntry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }

    public LruCache(long maxSize) {
        // Access order, so iteration starts at the least recently used entry
        this.entries = new LinkedHashMap(100, 0.75f, true);
        this.maxSize = maxSize;
    }

    public final synchronized Y get(T key) {
        // A hit moves the key to the most recent end because the map is access-ordered.
        LruEntry lruEntry = (LruEntry) this.entries.get(key);
        if (lruEntry == null) {
            return null;
        }
        return (Y) lruEntry.value;
    }

    public int sizeOf(Y item) {
        return 1;
    }

    /**
     * Runs while the cache lock is held, for evicted values, replaced values that differ from the
     * new one, and items too large to store.
     */
    public void entryRemoved(T key, Y item) {
    }

    public final synchronized Y put(T key, Y item) {
        Object previous;
        int sizeOf = sizeOf(item);
        long size = (long) sizeOf;
        long limit = this.maxSize;
        // Items whose size is at least maxSize are refused outright; with maxSize 1 and the
        // default size of 1, every put is refused, returns null and leaves any existing entry
        // untouched.
        if (size >= limit) {
            entryRemoved(key, item);
            return null;
        }
        if (item != null) {
            this.currentSize += size;
        }
        LruEntry lruEntry = item != null ? new LruEntry(item, sizeOf) : null;
        LruEntry lruEntry2 = (LruEntry) this.entries.put(key, lruEntry);
        if (lruEntry2 != null) {
            this.currentSize -= (long) lruEntry2.size;
            if (!lruEntry2.value.equals(item)) {
                entryRemoved(key, (Y) lruEntry2.value);
            }
        }
        trimToSize(this.maxSize);
        if (lruEntry2 != null) {
            previous = lruEntry2.value;
        } else {
            previous = null;
        }
        return (Y) previous;
    }

    public final synchronized void trimToSize(long maxSize) {
        while (true) {
            long limit = maxSize;
            // Evicts from the head of the access order; with maxSize 3 and default sizes, putting
            // d after a, b, c makes currentSize 4, so a is removed and currentSize returns to 3.
            if (this.currentSize > limit) {
                Iterator it = this.entries.entrySet().iterator();
                Map.Entry entry = (Map.Entry) it.next();
                LruEntry lruEntry = (LruEntry) entry.getValue();
                this.currentSize -= (long) lruEntry.size;
                Object key = entry.getKey();
                it.remove();
                entryRemoved((T) key, (Y) lruEntry.value);
            } else {
                return;
            }
        }
    }
}
