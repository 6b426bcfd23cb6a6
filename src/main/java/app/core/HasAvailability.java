/*
 * A single query for whether the implementing object is available.
 */
package app.core;

public interface HasAvailability {
    boolean isAvailable();
}
