package app.core;

/** A cache a ComponentBundle reads from: its disk cache and its memory cache. */
public interface CacheSource {
}
