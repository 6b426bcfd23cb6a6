/*
 * Disk cache factory settings: a location provider plus a fixed size cap of 0xFA00000 bytes, which
 * is 250 MiB.
 */
package app.core;

public class DiskCacheConfig implements CacheStorage.Factory {

    public final Provider provider;
    public final long maxSizeBytes = 0xFA00000L;

    public interface Provider {
    }

    public DiskCacheConfig(CacheLocationProvider provider) {
        this.provider = provider;
    }
}
