/*
 * Groups the stored session timeout, which is fixed at construction because the field is final.
 */
package app.core;

/** The measurement service's stored settings. */
public final class ConfigStorage {
    public final StoredLong sessionTimeout;

    public ConfigStorage(StoredLong sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }
}
