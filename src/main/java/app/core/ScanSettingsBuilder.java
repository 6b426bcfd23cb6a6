/*
 * A plain holder with five untyped public fields; nothing here checks or converts them.
 */
package app.core;

/** The values a ScanSettings is built from; unset values stay null. */
public final class ScanSettingsBuilder {
    public Object timeoutMillis;
    public Object options;
    public Object enabledFlag;
    public Object debugFlag;
    public Object cacheFlag;
}
