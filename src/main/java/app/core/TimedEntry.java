/*
 * A key and value paired with a creation timestamp, an expiry, a persistent flag and a consumed
 * flag. consumed starts false and is the only field that can change after construction.
 */
package app.core;

public final class TimedEntry {
    public final String key;
    public final String value;
    public final long timestamp;
    public boolean consumed;
    public final long expiry;
    public final boolean persistent;

    public TimedEntry(String key, String value, long timestamp) {
        // The short form sets expiry to 0 and persistent to false.
        this(key, value, timestamp, 0L, false);
    }

    public TimedEntry(String key, String value, long timestamp, long expiry, boolean persistent) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.consumed = false;
        this.persistent = persistent;
        this.expiry = expiry;
    }
}
