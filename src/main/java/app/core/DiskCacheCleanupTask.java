/*
 * Performs one pass of cache maintenance on a DiskLruCache while holding the cache's own lock,
 * recording failures in flags instead of throwing, and returns -1 at the end.
 */
package app.core;

import java.io.IOException;

import okhttp3.internal.cache.DiskLruCache;

public final class DiskCacheCleanupTask extends CleanupTask {
    public final DiskLruCache cache;

    public DiskCacheCleanupTask(DiskLruCache diskLruCache, String str) {
        super(str, true);
        this.cache = diskLruCache;
    }

    @Override // app.core.CleanupTask
    public final long runOnce() {
        DiskLruCache diskLruCache = this.cache;
        synchronized (diskLruCache) {
            // Work is done only when both flags checked here allow it; otherwise the pass returns
            // without touching the cache.
            if (diskLruCache.q && !diskLruCache.r) {
                try {
                    // the called methods do not declare IOException, this lets the catch compile
                    if (false) {
                        throw (IOException) null;
                    }
                    diskLruCache.H();
                } catch (IOException e) {
                    // A failure in the first step only sets a flag, so the second step still runs.
                    diskLruCache.s = true;
                }
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // The second step runs only when j reports true, and counter n is reset to
                    // zero only after w completes without an exception.
                    if (diskLruCache.j()) {
                        diskLruCache.w();
                        diskLruCache.n = 0;
                    }
                } catch (IOException e) {
                    diskLruCache.t = true;
                    // On failure a flag is set and field l is replaced with a buffer built over a
                    // new DiscardingSink.
                    diskLruCache.l = IndexedParallaxEmittedCoordinates.buffer(new DiscardingSink());
                }
            }
        }
        // The same value is returned whether or not any work was done.
        return -1;
    }
}
