/*
 * Immutable holder that passes an Android Context, a disk CacheSource and a memory CacheSource
 * together as one argument.
 */
package app.core;

import android.content.Context;

public final class ComponentBundle {
    public final Context context;
    public final CacheSource diskCache;
    public final CacheSource memoryCache;

    public ComponentBundle(Context context, CacheSource diskCache, CacheSource memoryCache) {
        this.context = context;
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;
    }
}
