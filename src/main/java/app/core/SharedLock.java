/*
 * Single process-wide object to synchronize on; it excludes only callers that all lock this same
 * object.
 */
package app.core;

public final class SharedLock {

    public static final Object LOCK = new Object();
}
