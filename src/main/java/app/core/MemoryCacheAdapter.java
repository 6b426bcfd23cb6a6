/*
 * Size-bounded LRU memory cache of ResourceResult values keyed by DigestableKey. Each entry weighs
 * its getSize(), evicted entries are handed to the registered listener, and trimToLevel shrinks
 * the cache for a memory-trim level.
 */
package app.core;

import android.annotation.SuppressLint;

public final class MemoryCacheAdapter
extends LruCache
implements ResourceMemoryCache {
    public ResourceMemoryCache.RemovedListener listener;

    public MemoryCacheAdapter(long l) {
        super(l);
    }

    @Override
    public final void entryRemoved(Object object, Object object2) {
        DigestableKey key = (DigestableKey) object;
        ResourceResult resource = (ResourceResult) object2;
        ResourceMemoryCache.RemovedListener listener = this.listener;
        // Without a listener, or for a null value, eviction just drops the entry. A set listener
        // must be the com.bumptech.glide.load.engine.e class, because it is cast to that class.
        if (listener != null && resource != null) {
            ((com.bumptech.glide.load.engine.e) listener).e.a(resource, true);
        }
    }

    @Override
    public final int sizeOf(Object object) {
        ResourceResult resource = (ResourceResult) object;
        // A null value is counted with a weight of 1.
        if (resource == null) return 1;
        return resource.getSize();
    }

    @SuppressLint(value={"InlinedApi"})
    public final void trimToLevel(int level) {
        // 40 and above: app in background or worse; 20 or 15: UI hidden or running critical
        if (level >= 40) {
            this.trimToSize(0L);
        } else if (level >= 20 || level == 15) {
            long maxSize;
            // maxSize is read under the cache's lock and then halved. For example, a limit of 64
            // MB trims the cache down to 32 MB.
            synchronized (this) {
                maxSize = this.maxSize;
            }
            this.trimToSize(maxSize / 2L);
        }
    }
}
